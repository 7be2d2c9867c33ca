package com.welnotix.android.shiai;

import static com.welnotix.android.shiai.ShopSupport.server;
import static com.welnotix.android.shiai.ShopSupport.settle;
import static com.welnotix.android.shiai.ShopSupport.startMain;
import static com.welnotix.android.shiai.ShopSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.welnotix.android.shiai.activity.MainActivity;
import com.welnotix.android.shiai.global.MyApplication;
import com.welnotix.android.shiai.utils.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServerAddressTest {
	private static final String[] KEYS = { "shouye", "qianggou_ing", "qianggou_rule", "qianggou_end", "shaidan",
			"goods_category", "goods_new", "user_cart", "user_login", "user_home" };

	private static String page(String name) {
		return "http://mapi.shop.example/?/mobile/page/" + name;
	}

	@Test
	public void addressesReachTheOpenPageAndAreSaved() throws Exception {
		startMain();
		waitFor(() -> PrefUtils.getString("qianggou_rule", null) != null);
		assertEquals(page("qianggou_ing"), shadowOf(MyApplication.getShopping()).getLastLoadedUrl());
		for (String key : KEYS) {
			assertEquals(page(key), PrefUtils.getString(key, null));
		}
	}

	@Test
	public void anotherStatusPostsAndSavesNothingAndTheNextTabAsksAgain() throws Exception {
		server().online = false;
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		settle();
		assertEquals("", shadowOf(MyApplication.getShopping()).getLastLoadedUrl());
		for (String key : KEYS) {
			assertNull(PrefUtils.getString(key, null));
		}
		server().online = true;
		main.findViewById(R.id.ll_main_myspace).performClick();
		waitFor(() -> PrefUtils.getString("user_home", null) != null);
		assertEquals(page("user_home"), shadowOf(MyApplication.getMyWV()).getLastLoadedUrl());
	}
}

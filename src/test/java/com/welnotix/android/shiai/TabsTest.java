package com.welnotix.android.shiai;

import static com.welnotix.android.shiai.ShopSupport.server;
import static com.welnotix.android.shiai.ShopSupport.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.welnotix.android.shiai.activity.MainActivity;
import com.welnotix.android.shiai.fragment.child.home.child.Announcing;
import com.welnotix.android.shiai.fragment.child.home.child.Rule;
import com.welnotix.android.shiai.fragment.child.home.child.Shopping;
import com.welnotix.android.shiai.fragment.impl_supper.ClassfiedPage;
import com.welnotix.android.shiai.fragment.impl_supper.HomePage;
import com.welnotix.android.shiai.fragment.impl_supper.MyPage;
import com.welnotix.android.shiai.fragment.impl_supper.ShaiDan;
import com.welnotix.android.shiai.fragment.impl_supper.TrolleyPage;
import com.welnotix.android.shiai.global.MyApplication;
import com.welnotix.android.shiai.utils.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {
	private static final int[] TABS = { R.id.ll_main_home, R.id.ll_main_new, R.id.ll_main_classfied,
			R.id.ll_main_trolley, R.id.ll_main_myspace };

	private static Fragment click(MainActivity main, int id) {
		main.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
		return main.getSupportFragmentManager().findFragmentById(R.id.fl_home_content);
	}

	@Test
	public void eachTabPutsItsPageAndSelectsOnlyItsButton() throws Exception {
		MainActivity main = startMain();
		Class<?>[] pages = { HomePage.class, ShaiDan.class, ClassfiedPage.class, TrolleyPage.class, MyPage.class };
		for (int tab : new int[] { 3, 1, 4, 2, 0 }) {
			assertTrue(pages[tab].isInstance(click(main, TABS[tab])));
			for (int other = 0; other < TABS.length; other++) {
				assertEquals(other == tab, main.findViewById(TABS[other]).isSelected());
			}
		}
	}

	@Test
	public void homeSubTabsShowTheirSavedPages() throws Exception {
		String[] keys = { "qianggou_ing", "goods_new", "qianggou_rule" };
		for (String key : keys) {
			PrefUtils.setString(key, "http://mapi.shop.example/saved/" + key);
		}
		server().online = false;
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		HomePage home = (HomePage) click(main, R.id.ll_main_home);
		int[] subTabs = { R.id.tv_fbt_shopping, R.id.tv_fbt_announcing, R.id.tv_fbt_rule };
		Class<?>[] pages = { Shopping.class, Announcing.class, Rule.class };
		for (int sub : new int[] { 2, 1, 0 }) {
			click(main, subTabs[sub]);
			Fragment page = home.getChildFragmentManager().findFragmentById(R.id.fl_fbt_content);
			assertTrue(pages[sub].isInstance(page));
			assertEquals(sub, MyApplication.getHomeCurrent());
			assertTrue(main.findViewById(subTabs[sub]).isSelected());
			WebView registered = new WebView[] { MyApplication.getShopping(), MyApplication.getAnnouncing(),
					MyApplication.getRule() }[sub];
			assertSame(page.getView().findViewById(R.id.webview), registered);
			assertEquals("http://mapi.shop.example/saved/" + keys[sub], shadowOf(registered).getLastLoadedUrl());
		}
	}

	@Test
	public void tabPageLoadsSavedAddressShowsProgressAndRefreshesWithoutNetwork() throws Exception {
		String saved = "http://mapi.shop.example/saved/shaidan";
		PrefUtils.setString("shaidan", saved);
		server().online = false;
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(main, R.id.ll_main_new);
		WebView webview = MyApplication.getShaidan();
		assertEquals(saved, shadowOf(webview).getLastLoadedUrl());

		View progress = main.findViewById(R.id.pb_progress);
		View backIcon = main.findViewById(R.id.iv_fbt_backicon);
		shadowOf(webview).setCanGoBack(true);
		shadowOf(webview).getWebViewClient().onPageStarted(webview, saved, null);
		assertEquals(View.VISIBLE, progress.getVisibility());
		shadowOf(webview).getWebViewClient().onPageFinished(webview, saved);
		assertEquals(View.GONE, progress.getVisibility());
		assertEquals(View.VISIBLE, backIcon.getVisibility());
		backIcon.performClick();
		assertEquals(1, shadowOf(webview).getGoBackInvocations());

		ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		shadowOf(webview).pushEntryToHistory("http://mapi.shop.example/next");
		View flush = main.findViewById(R.id.ll_flush);
		main.findViewById(R.id.tv_refresh).performClick();
		assertEquals(View.VISIBLE, flush.getVisibility());
		assertEquals(View.GONE, progress.getVisibility());
		assertEquals(saved, shadowOf(webview).getLastLoadedUrl());

		shadowOf(cm).setActiveNetworkInfo(network);
		main.findViewById(R.id.tv_refresh).performClick();
		assertEquals(View.GONE, flush.getVisibility());
		assertEquals("http://mapi.shop.example/next", shadowOf(webview).getLastLoadedUrl());
	}

	@Test
	public void refreshLoadsThePageThatNoNetworkKeptFromLoading() throws Exception {
		PrefUtils.setString("qianggou_ing", "http://mapi.shop.example/saved/qianggou_ing");
		PrefUtils.setString("user_cart", "http://mapi.shop.example/saved/user_cart");
		server().online = false;
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		for (int tab : new int[] { R.id.ll_main_trolley, R.id.ll_main_home }) {
			shadowOf(cm).setActiveNetworkInfo(null);
			click(main, tab);
			WebView webview = main.findViewById(R.id.webview);
			assertEquals(View.VISIBLE, main.findViewById(R.id.ll_flush).getVisibility());
			shadowOf(cm).setActiveNetworkInfo(network);
			main.findViewById(R.id.tv_refresh).performClick();
			String key = tab == R.id.ll_main_home ? "qianggou_ing" : "user_cart";
			assertEquals("http://mapi.shop.example/saved/" + key, shadowOf(webview).getLastLoadedUrl());
		}
	}

	@Test
	public void backKeyGoesBackThenAsksBeforeFinishing() throws Exception {
		MainActivity main = startMain();
		WebView shopping = MyApplication.getShopping();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		shadowOf(shopping).setCanGoBack(true);
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals(1, shadowOf(shopping).getGoBackInvocations());
		assertEquals(null, ShadowToast.getTextOfLatestToast());

		shadowOf(shopping).setCanGoBack(false);
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(main.isFinishing());
	}
}

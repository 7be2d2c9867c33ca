package com.welnotix.android.shiai;

import static com.welnotix.android.shiai.ShopSupport.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.welnotix.android.shiai.activity.MainActivity;
import com.welnotix.android.shiai.activity.WebViewActivity;
import com.welnotix.android.shiai.connetJS.WebAppInterface;
import com.welnotix.android.shiai.fragment.impl_supper.HomePage;
import com.welnotix.android.shiai.fragment.impl_supper.TrolleyPage;
import com.welnotix.android.shiai.global.MyApplication;
import com.welnotix.android.shiai.utils.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
	private static final String PAGE = "http://mapi.shop.example/?/mobile/page/goods_new";

	private static WebAppInterface web(WebView webview) {
		return (WebAppInterface) shadowOf(webview).getJavascriptInterface("Web");
	}

	/** The page the bridge asked for, opened as the system would open it. */
	private static WebViewActivity openPage(MainActivity main) {
		web(MyApplication.getShopping()).gotoWebView(PAGE);
		Intent intent = shadowOf(main).getNextStartedActivity();
		return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
	}

	@Test
	public void gotoWebViewOpensThePageAndGotoPageSelectsATab() throws Exception {
		MainActivity main = startMain();
		WebViewActivity page = openPage(main);
		WebView webview = (WebView) page.findViewById(R.id.wv_webpage);
		assertEquals(PAGE, shadowOf(webview).getLastLoadedUrl());

		web(webview).gotoPage("3");
		ShadowLooper.idleMainLooper();
		assertTrue(page.isFinishing());
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_home_content) instanceof TrolleyPage);
		assertTrue(main.findViewById(R.id.ll_main_trolley).isSelected());
	}

	@Test
	public void cartCountFollowsAddAndDelete() throws Exception {
		MainActivity main = startMain();
		WebAppInterface web = web(MyApplication.getShopping());
		web.addTrolley();
		web.addTrolley();
		assertEquals(2, PrefUtils.getInteger("trolleynumber", 0));
		web.deleteTrolley();
		assertEquals(1, PrefUtils.getInteger("trolleynumber", 0));
		// showTrolleyNumber ends by hiding the badge
		assertEquals(View.GONE, main.findViewById(R.id.tv_am_trolleynumber).getVisibility());
		web.deleteAllTrolley();
		assertEquals(0, PrefUtils.getInteger("trolleynumber", 0));
		assertEquals("2000", web.getChannel());
	}

	@Test
	public void currentTitleGoesToTheTabOrThePageScreen() throws Exception {
		MainActivity main = startMain();
		main.findViewById(R.id.ll_main_new).performClick();
		ShadowLooper.idleMainLooper();
		TextView tabTitle = (TextView) main.findViewById(R.id.tv_fbt_title);
		WebView shaidan = MyApplication.getShaidan();
		web(shaidan).setCurrentTitle("first page");
		ShadowLooper.idleMainLooper();
		assertEquals("晒单", tabTitle.getText().toString());
		shadowOf(shaidan).setCanGoBack(true);
		web(shaidan).setCurrentTitle("晒单详情");
		ShadowLooper.idleMainLooper();
		assertEquals("晒单详情", tabTitle.getText().toString());

		WebViewActivity page = openPage(main);
		web((WebView) page.findViewById(R.id.wv_webpage)).setCurrentTitle("商品详情");
		ShadowLooper.idleMainLooper();
		TextView pageTitle = (TextView) page.findViewById(R.id.tv_title_title);
		assertEquals(View.VISIBLE, pageTitle.getVisibility());
		assertEquals("商品详情", pageTitle.getText().toString());
	}

	@Test
	public void pageScreenGoesHomeOrBack() throws Exception {
		MainActivity main = startMain();
		main.findViewById(R.id.ll_main_myspace).performClick();
		WebViewActivity page = openPage(main);
		TextView home = (TextView) page.findViewById(R.id.tv_title_right);
		assertEquals("返回首页", home.getText().toString());
		home.performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(page.isFinishing());
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_home_content) instanceof HomePage);

		page = openPage(main);
		WebView webview = (WebView) page.findViewById(R.id.wv_webpage);
		assertNotNull(web(webview));
		shadowOf(webview).setCanGoBack(true);
		page.findViewById(R.id.iv_title_backicon).performClick();
		assertEquals(1, shadowOf(webview).getGoBackInvocations());
		assertFalse(page.isFinishing());
		shadowOf(webview).setCanGoBack(false);
		page.findViewById(R.id.iv_title_backicon).performClick();
		assertTrue(page.isFinishing());
	}
}

/*
 * Home web sub-page that starts from the url stored under the key goods_new, registers its WebView
 * through MyApplication.setAnnouncing and reloads from the goods_new address in each WVBaseUrlBus
 * event.
 */
package com.welnotix.android.shiai.fragment.child.home.child;

import android.webkit.WebView;

import com.welnotix.android.shiai.eventBus.WVBaseUrlBus;
import com.welnotix.android.shiai.global.MyApplication;

/** 最新揭晓 */
public class Announcing extends HomeChildPage {

	public Announcing() {
		super("goods_new");
	}

	@Override
	protected void register(WebView webview) {
		MyApplication.setAnnouncing(webview);
	}

	@Override
	protected String getUrl(WVBaseUrlBus baseUrlBus) {
		return baseUrlBus.getGoods_new();
	}
}

/*
 * Home web sub-page that starts from the url stored under the key qianggou_ing, registers its
 * WebView through MyApplication.setShopping and reloads from that address in each WVBaseUrlBus
 * event.
 */
package com.welnotix.android.shiai.fragment.child.home.child;

import android.webkit.WebView;

import com.welnotix.android.shiai.eventBus.WVBaseUrlBus;
import com.welnotix.android.shiai.global.MyApplication;

/** 正在抢购 */
public class Shopping extends HomeChildPage {

	public Shopping() {
		super("qianggou_ing");
	}

	@Override
	protected void register(WebView webview) {
		MyApplication.setShopping(webview);
	}

	@Override
	protected String getUrl(WVBaseUrlBus baseUrlBus) {
		return baseUrlBus.getQianggou_ing();
	}
}

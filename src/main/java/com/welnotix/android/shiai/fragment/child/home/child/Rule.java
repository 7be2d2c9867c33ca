/*
 * Home web sub-page that starts from the url stored under the key qianggou_rule, registers its
 * WebView through MyApplication.setRule and reloads from that address in each WVBaseUrlBus event.
 */
package com.welnotix.android.shiai.fragment.child.home.child;

import android.webkit.WebView;

import com.welnotix.android.shiai.eventBus.WVBaseUrlBus;
import com.welnotix.android.shiai.global.MyApplication;

/** 抢购规则 */
public class Rule extends HomeChildPage {

	public Rule() {
		super("qianggou_rule");
	}

	@Override
	protected void register(WebView webview) {
		MyApplication.setRule(webview);
	}

	@Override
	protected String getUrl(WVBaseUrlBus baseUrlBus) {
		return baseUrlBus.getQianggou_rule();
	}
}

/*
 * Shared code for the home web sub-pages. initChildView inflates the web layout, registers the
 * WebView through the subclass, turns on JavaScript and the Web bridge, and installs a
 * MyWebViewClient without a back icon; initChildData then loads the url stored under urlKey. While
 * the page is started it is registered on EventBus and reloads from getUrl whenever a WVBaseUrlBus
 * arrives. The refresh button reloads the current url, or the last one the client remembers.
 */
package com.welnotix.android.shiai.fragment.child.home.child;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.welnotix.android.shiai.R;
import com.welnotix.android.shiai.connetJS.MyWebViewClient;
import com.welnotix.android.shiai.connetJS.WebAppInterface;
import com.welnotix.android.shiai.eventBus.WVBaseUrlBus;
import com.welnotix.android.shiai.fragment.BaseFragment_child;
import com.welnotix.android.shiai.utils.PrefUtils;

import de.greenrobot.event.EventBus;

/** 首页的网页子页面：正在抢购、最新揭晓、抢购规则 */
public abstract class HomeChildPage extends BaseFragment_child implements View.OnClickListener {
	/**
	 * Preference key read by initChildData; if the key is missing, an empty url is passed on.
	 */
	private final String urlKey;
	private WebView webview;
	private MyWebViewClient myWebViewClient;
	private LinearLayout ll_flush;
	private ProgressBar pbProgress;

	protected HomeChildPage(String urlKey) {
		this.urlKey = urlKey;
	}

	/** 在 MyApplication 中登记本页的 WebView */
	protected abstract void register(WebView webview);

	/** 本页在服务器地址中的网址 */
	protected abstract String getUrl(WVBaseUrlBus baseUrlBus);

	@Override
	public void onStart() {
		// The page is registered only between onStart and onStop, so events posted while it is
		// stopped are not delivered to it.
		EventBus.getDefault().register(this);
		super.onStart();
	}

	@Override
	public void onStop() {
		EventBus.getDefault().unregister(this);
		super.onStop();
	}

	/**
	 * EventBus calls this on the main thread, matched by method name. myWebViewClient and webview
	 * are already set, because registration happens in onStart, which comes after onCreateView.
	 */
	public void onEventMainThread(WVBaseUrlBus baseUrlBus) {
		myWebViewClient.getNetworkState(webview, getUrl(baseUrlBus));
	}

	@Override
	public View initChildView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.webview, container, false);
		webview = view.findViewById(R.id.webview);
		register(webview);
		ll_flush = view.findViewById(R.id.ll_flush);
		pbProgress = view.findViewById(R.id.pb_progress);
		view.findViewById(R.id.tv_refresh).setOnClickListener(this);
		WebSettings webSettings = webview.getSettings();
		webSettings.setSavePassword(false);
		webSettings.setSaveFormData(false);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(false);
		webSettings.setUserAgentString("mobile");
		webSettings.setDefaultTextEncodingName("utf-8");
		webview.addJavascriptInterface(new WebAppInterface(), "Web");
		myWebViewClient = new MyWebViewClient(ll_flush, pbProgress, null);
		webview.setWebViewClient(myWebViewClient);
		return view;
	}

	@Override
	public void initChildData() {
		myWebViewClient.getNetworkState(webview, PrefUtils.getString(urlKey, ""));
	}

	/** 刷新 */
	@Override
	public void onClick(View v) {
		pbProgress.setVisibility(View.VISIBLE);
		ll_flush.setVisibility(View.GONE);
		myWebViewClient.getNetworkState(webview, webview.getUrl());
	}
}

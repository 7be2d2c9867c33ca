/*
 * WebViewClient that checks connectivity before loading and drives three views: a refresh panel
 * shown when offline, a progress bar shown while a page loads, and an optional back icon shown
 * when the page has history. Loads go through getNetworkState, and the page callbacks then update
 * the bar and the icon.
 */
package com.welnotix.android.shiai.connetJS;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/** 网页加载：无网络时显示刷新，加载时显示进度条，可后退时显示返回图标 */
public class MyWebViewClient extends WebViewClient {
	private LinearLayout ll_flush;
	private ProgressBar pbProgress;
	private ImageView backIcon;
	/** 最近要加载的网址：无网络时网页没有当前网址，刷新时用它 */
	private String url;

	public MyWebViewClient(LinearLayout ll_flush, ProgressBar pbProgress, ImageView backIcon) {
		this.ll_flush = ll_flush;
		this.pbProgress = pbProgress;
		this.backIcon = backIcon;
	}

	/** 有网络则加载网页，否则显示刷新；url 为空时加载最近要加载的网址 */
	public void getNetworkState(WebView view, String url) {
		// For example, a refresh passes webview.getUrl(), which is null if nothing has loaded yet;
		// the stored url is then loaded instead.
		if (url != null) {
			this.url = url;
		}
		ConnectivityManager cm = (ConnectivityManager) view.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info != null && info.isConnected()) {
			view.loadUrl(this.url);
		} else {
			ll_flush.setVisibility(View.VISIBLE);
			pbProgress.setVisibility(View.GONE);
		}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		pbProgress.setVisibility(View.VISIBLE);
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		pbProgress.setVisibility(View.GONE);
		// backIcon may be null, since HomeChildPage passes none.
		if (backIcon != null) {
			backIcon.setVisibility(view.canGoBack() ? View.VISIBLE : View.GONE);
		}
		super.onPageFinished(view, url);
	}
}

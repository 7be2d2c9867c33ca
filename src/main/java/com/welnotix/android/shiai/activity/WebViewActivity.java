/*
 * Shows one web page in a WebView with a title bar, using BaseActivity's hooks: getRootView
 * inflates the layout and initView wires everything up. The URL comes from the webUrl intent
 * extra. Pages get a JavaScript bridge named Web, and loading and refreshing go through
 * MyWebViewClient.getNetworkState. The activity is registered in MyApplication from inflation
 * until onDestroy. Back and the title's back icon step through the page history before closing,
 * and return-home switches MainActivity to its home tab.
 */
package com.welnotix.android.shiai.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welnotix.android.shiai.R;
import com.welnotix.android.shiai.connetJS.MyWebViewClient;
import com.welnotix.android.shiai.connetJS.WebAppInterface;
import com.welnotix.android.shiai.global.GlobalConstant;
import com.welnotix.android.shiai.global.MyApplication;
import com.welnotix.android.shiai.utils.UIUtils;

@SuppressLint("JavascriptInterface")
public class WebViewActivity extends BaseActivity implements View.OnClickListener{
	/* UI */
	private WebView wv_webpage;
	private TextView tv_title_right;
	private TextView tv_title_title;
	private ImageView iv_title_backicon;
	private TextView tv_refresh;
	private LinearLayout ll_flush;
	/* Tools */
	private WebAppInterface webAppInterface;
	private MyWebViewClient myWebViewClient;
	private ProgressBar pbProgress;
	/**
	 * Holds the webUrl extra when present, appended to the empty initial value.
	 */
	private String url="";
	private Intent webIntent;
	private String currentTitle;

	@Override
	protected View getRootView() {
		View view=View.inflate(UIUtils.getContext(), R.layout.web_page, null);
		// Registration happens at inflation and is undone in onDestroy, so MyApplication refers to
		// this activity only during that span.
		MyApplication.setWebViewActivity(this);
		return view;
	}
	/** 按id查找控件 */
	public <T extends View> T $(int id) {
		return findViewById(id);
	}

	@Override
	protected void onDestroy() {
		MyApplication.setWebViewActivity(null);
		super.onDestroy();
	}

	@Override
	protected void initView() {
		wv_webpage=findViewById(R.id.wv_webpage);
		webIntent=getIntent();
		//判断路径加拼接
		if (webIntent.getStringExtra("webUrl")!=null) {
			url+=webIntent.getStringExtra("webUrl");
		}
		iv_title_backicon = $(R.id.iv_title_backicon);
		tv_title_title = $(R.id.tv_title_title);
		tv_title_right = $(R.id.tv_title_right);
		tv_title_right.setText("返回首页");
		ll_flush=findViewById(R.id.ll_flush);
		tv_refresh=$(R.id.tv_refresh);
		pbProgress=findViewById(R.id.pb_progress);
		tv_title_title.setVisibility(View.GONE);
		// The title view is hidden, but it is still handed to MyApplication.
		MyApplication.setWebViewTitle(tv_title_title);
		webAppInterface=new WebAppInterface(GlobalConstant.MY_WEBVIEW);
		// These calls need the views found above. initWebView runs before setWebView, so the
		// settings and the JavaScript bridge are in place before the first load.
		setListener();
		initWebView();
		setWebView();
	}

	private void setListener() {
		iv_title_backicon.setOnClickListener(this);
		tv_title_right.setOnClickListener(this);
		tv_refresh.setOnClickListener(this);
	}

	private void setWebView() {
		// The first load goes through getNetworkState with the extra's URL. The refresh button
		// later repeats that call with the page's current URL.
		myWebViewClient=new MyWebViewClient(ll_flush,pbProgress,null);
		wv_webpage.setWebViewClient(myWebViewClient);
		myWebViewClient.getNetworkState(wv_webpage, url);
	}
	/**WebView基本属性设置*/
	private void initWebView(){
		WebSettings webSettings =wv_webpage.getSettings();
		// Passwords and form data are not stored and zoom is off. The user agent is replaced
		// entirely by "mobile", not appended to the default.
		webSettings.setSavePassword(false);
		webSettings.setSaveFormData(false);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(false);
        // 设置UserAgent
		webSettings.setUserAgentString("mobile");
		webSettings.setDefaultTextEncodingName("utf-8");// 设置默认的文本编码
		wv_webpage.setWebChromeClient(new WebChromeClient(){
			@Override
			public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
				return super.onJsAlert(view, url, message, result);
			}
		});
		// Page scripts reach webAppInterface through the global object Web, which works because
		// JavaScript was enabled above.
		wv_webpage.addJavascriptInterface(webAppInterface, "Web");
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back walks the WebView history first. Only when there is no earlier page does it fall
		// through to the default handling, which closes the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && wv_webpage.canGoBack()) {// 判断按下的是否为回退按键
			wv_webpage.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_title_backicon:
			if (wv_webpage.canGoBack()) {
				wv_webpage.goBack();
			}else {
				finish();
			}
			break;
		case R.id.tv_title_right:
			// Switches MainActivity to its home tab before closing, so the user lands on home
			// rather than the tab they came from.
			MyApplication.getMainActivity().setPageSelection(GlobalConstant.HOME_PAGE);
			finish();
			break;
		case R.id.tv_refresh:
			// Shows the progress bar and hides ll_flush before reloading the current URL.
			pbProgress.setVisibility(View.VISIBLE);
			ll_flush.setVisibility(View.GONE);
			myWebViewClient.getNetworkState(wv_webpage, wv_webpage.getUrl());
			break;
		default:
			break;
		}
		
	}
}

/*
 * Hosts a WebView for the user home page; initData inflates it from the webview layout into the
 * inherited content container. initView wires the back icon and the refresh text, and registers
 * the WebView with MyApplication. initWebView turns on JavaScript and adds a bridge object, and
 * setWebView installs a MyWebViewClient and loads the URL saved under the user_home preference.
 * While the fragment is started, WVBaseUrlBus events reload the page from their user home URL. The
 * back icon steps back through web history; when there is none, a second press within
 * GlobalConstant.INTERVAL finishes the activity.
 */
package com.welnotix.android.shiai.fragment.impl_supper;

import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welnotix.android.shiai.R;
import com.welnotix.android.shiai.connetJS.MyWebViewClient;
import com.welnotix.android.shiai.connetJS.WebAppInterface;
import com.welnotix.android.shiai.eventBus.WVBaseUrlBus;
import com.welnotix.android.shiai.fragment.BaseFragment;
import com.welnotix.android.shiai.global.GlobalConstant;
import com.welnotix.android.shiai.global.MyApplication;
import com.welnotix.android.shiai.utils.PrefUtils;
import com.welnotix.android.shiai.utils.UIUtils;

import de.greenrobot.event.EventBus;

public class MyPage extends BaseFragment implements View.OnClickListener{
	
	private WebView webview;  
	private MyWebViewClient myWebViewClient;  
	public WebView getWebview() {
		return webview;
	}
	
	private LinearLayout ll_flush;
	private TextView tv_refresh;
	private ProgressBar pbProgress;//网页加载进度条
	@Override
	public void onStart() {
		// Registration lasts only from onStart to onStop, so events posted while the fragment is
		// stopped do not reach it.
		EventBus.getDefault().register(this);
		super.onStart();
	}
	
	@Override
	public void onStop() {
		EventBus.getDefault().unregister(this);
		super.onStop();
	} 
	
	/**
	 * EventBus delivers each WVBaseUrlBus here on the main thread. Without a client yet, the URL
	 * goes straight to the WebView and skips the client's network check.
	 */
	public void onEventMainThread(WVBaseUrlBus baseUrlBus) {
		if(myWebViewClient!=null){
			myWebViewClient.getNetworkState(webview,baseUrlBus.getUser_home());
		}else{
			webview.loadUrl(baseUrlBus.getUser_home());
		}
	}
	private void initView(View view){
		webview = view.findViewById(R.id.webview);
		MyApplication.setMyWV(webview);
		ll_flush = view.findViewById(R.id.ll_flush);
		pbProgress = view.findViewById(R.id.pb_progress);
		tv_refresh = view.findViewById(R.id.tv_refresh);
		
		iv_fbt_backicon.setOnClickListener(this);
		tv_refresh.setOnClickListener(this);
		initWebView();
		setWebView();
	}
	private WebAppInterface webAppInterface ;
	private void initWebView(){
		WebSettings webSettings = webview.getSettings();
        webSettings.setSavePassword(false);// 设置不保存密码
        webSettings.setSaveFormData(false);// 设置不保存表单数据
        webSettings.setJavaScriptEnabled(true);
	    
        webSettings.setSupportZoom(false);// 设置不支持缩放
        // Unlike the other web pages, this one also turns on the built-in zoom controls.
        webSettings.setBuiltInZoomControls(true);
        // The whole user agent string becomes this one word.
        webSettings.setUserAgentString("mobile");
        webSettings.setDefaultTextEncodingName("utf-8");
		webview.setWebChromeClient(new WebChromeClient(){  
            // alert 弹出框  
            @Override  
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            	return super.onJsAlert(view, url, message, result);  
            }  
          
        });  
		webAppInterface =  new WebAppInterface(GlobalConstant.MY_PAGE);
		// Scripts in the page call the bridge through the global name Web; the bridge is built
		// with the MY_PAGE tag.
		webview.addJavascriptInterface(webAppInterface, "Web");
	}
	
	/*
	 * 加载web
	 */
	public void loadWV(){
		// myWebViewClient is used here, so this method depends on setWebView having created it
		// first.
		iv_fbt_backicon.setVisibility(View.GONE);
		myWebViewClient.getNetworkState(webview,PrefUtils.getString("user_home", ""));
	}
	//加载网页
	private void setWebView() {
		myWebViewClient = new MyWebViewClient(ll_flush,pbProgress,iv_fbt_backicon);
		webview.setWebViewClient(myWebViewClient);
		loadWV();
	}

	@Override
	public void initData() {
		View view = View.inflate(mActivity, R.layout.webview, null);
		initView(view);
		// Clearing the container first keeps a single WebView in it; loading already began inside
		// initView, before the view was attached.
		fl_fbt_content.removeAllViews();
		fl_fbt_content.addView(view);
	}

	@Override
	public int getChildFragmentTag() {
		return GlobalConstant.MY_PAGE;
	}
	
	private long exitTime = 0;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_fbt_backicon:
			if (webview.canGoBack()) {
				webview.goBack();
			}else{
				// A press at time t shows the toast and stores t in exitTime. A second press
				// before t plus INTERVAL finishes the activity, while a later press shows the
				// toast again and restarts the window.
				if ((System.currentTimeMillis()-exitTime) > GlobalConstant.INTERVAL) 
            	{  
                    UIUtils.showToast(UIUtils.getContext(),"再按一次退出程序");
                    exitTime = System.currentTimeMillis();
            	} 
            	else 
            	{
            		mActivity.finish();
            	}
			}
			break;
		case R.id.tv_refresh:
			// Refresh shows the progress bar, hides ll_flush and reloads the WebView's current URL
			// through the client's network check.
			pbProgress.setVisibility(View.VISIBLE);
			ll_flush.setVisibility(View.GONE);
			myWebViewClient.getNetworkState(webview,webview.getUrl());
			break;
		default:
			break;
		}
	}
}

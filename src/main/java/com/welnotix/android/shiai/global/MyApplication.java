/*
 * Keeps process-wide static references to the main and web view activities, the page WebViews and
 * the title TextViews, so other code reaches them through static getters and setters. The shared
 * handler reads those fields when a message arrives, so the matching setter must have run first.
 * onCreate stores the application as instance and context, and installs a handler that ends the
 * process on any uncaught exception.
 */
package com.welnotix.android.shiai.global;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.welnotix.android.shiai.activity.MainActivity;
import com.welnotix.android.shiai.activity.WebViewActivity;

public class MyApplication extends Application {
	private static Context appContext;
	private static MyApplication instance;
	
	public static WebViewActivity getWebViewActivity() {
		return webViewActivity;
	}

	public static void setWebViewActivity(WebViewActivity webViewActivity) {
		MyApplication.webViewActivity = webViewActivity;
	}

	public static TextView getWebViewTitle() {
		return WebViewTitle;
	}

	public static void setWebViewTitle(TextView webViewTitle) {
		WebViewTitle = webViewTitle;
	}


	public static TextView getTitle() {
		return title;
	}

	public static void setTitle(TextView title) {
		MyApplication.title = title;
	}

	public static String getCurrentTitle() {
		return currentTitle;
	}

	public static void setCurrentTitle(String currentTitle) {
		MyApplication.currentTitle = currentTitle;
	}

	public static int getPicnumber() {
		return picnumber;
	}

	public static void setPicnumber(int picnumber) {
		MyApplication.picnumber = picnumber;
	}

	public static String getUploadUrl() {
		return uploadUrl;
	}

	public static void setUploadUrl(String uploadUrl) {
		MyApplication.uploadUrl = uploadUrl;
	}

	public static int getHomeCurrent() {
		return homeCurrent;
	}

	public static void setHomeCurrent(int homeCurrent) {
		MyApplication.homeCurrent = homeCurrent;
	}

	public static WebView getShopping() {
		return shopping;
	}

	public static void setShopping(WebView shopping) {
		MyApplication.shopping = shopping;
	}


	public static WebView getRule() {
		return rule;
	}

	public static void setRule(WebView rule) {
		MyApplication.rule = rule;
	}

	public static WebView getAnnouncing() {
		return announcing;
	}

	public static void setAnnouncing(WebView announcing) {
		MyApplication.announcing = announcing;
	}

	public static WebView getClassfied() {
		return classfied;
	}

	public static void setClassfied(WebView classfied) {
		MyApplication.classfied = classfied;
	}

	public static WebView getShaidan() {
		return shaidan;
	}

	public static void setShaidan(WebView shaidan) {
		MyApplication.shaidan = shaidan;
	}

	public static WebView getTrolley() {
		return trolley;
	}

	public static void setTrolley(WebView trolley) {
		MyApplication.trolley = trolley;
	}

	public static WebView getMyWV() {
		return myWV;
	}

	public static void setMyWV(WebView myWV) {
		MyApplication.myWV = myWV;
	}

	public static MainActivity getMainActivity() {
		return mainActivity;
	}

	public static void setMainActivity(MainActivity mainActivity) {
		MyApplication.mainActivity = mainActivity;
	}


	/**
	 * The handler copies currentTitle into the title views. It is read when the message is
	 * handled, not when it is sent.
	 */
	private static String uploadUrl;
	private static String currentTitle;
	private static int picnumber;
	
	private static TextView title;//当前标题
	private static TextView WebViewTitle;//WebViewActivity标题
	private static WebViewActivity webViewActivity;
	private static MainActivity mainActivity;
	
	private static WebView shopping;
	private static WebView rule;
	private static WebView announcing;
	
	private static WebView classfied;//分类
	private static WebView shaidan;//晒单
	private static WebView trolley;//购物袋
	private static WebView myWV;//我的
	
	
	private static int homeCurrent = 0;

	
	public static boolean ISKEYBOARD_OPEN = false;
	
	
	
	/**
	 * Dispatches on msg.what using GlobalConstant page indexes. Each page case reads its WebView
	 * and the shared title through the getters, so both must be set before such a message is
	 * handled.
	 */
	public static Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case GlobalConstant.SHAIDAN_PAGE:
				// For pages 1 to 4, the title changes only when that WebView has back history, for
				// example after navigating one link deep. On its first page the title is left as
				// it is.
				if (MyApplication.getShaidan().canGoBack()) {
					MyApplication.getTitle().setText(MyApplication.getCurrentTitle());
				}
				break;
				
			case GlobalConstant.CLASSFIED_PAGE:
				if (MyApplication.getClassfied().canGoBack()) {
					MyApplication.getTitle().setText(MyApplication.getCurrentTitle());
				}
				break;
				
			case GlobalConstant.TROLLEY_PAGE:
				if (MyApplication.getTrolley().canGoBack()) {
					MyApplication.getTitle().setText(MyApplication.getCurrentTitle());
				}
				break;
				
			case GlobalConstant.MY_PAGE:
				if (MyApplication.getMyWV().canGoBack()) {
					MyApplication.getTitle().setText(MyApplication.getCurrentTitle());
				}
				break;
				
			case GlobalConstant.MY_WEBVIEW:
				// Unlike the page cases, this one checks for a null title view, and it makes the
				// view visible before setting the text.
				if (MyApplication.getWebViewTitle() != null) {
					MyApplication.getWebViewTitle().setVisibility(View.VISIBLE);
					MyApplication.getWebViewTitle().setText(MyApplication.getCurrentTitle());
				}
				break;
				
			// Value 6 has no named constant in GlobalConstant. The target page index travels in
			// arg1, not in what.
			case 6:
				MyApplication.getMainActivity().setPageSelection(msg.arg1);
				break;
				

			default:
				break;
			}
		};
	};
	
	
	
	
	@Override
	public void onCreate() {
		super.onCreate();

		// Both static fields are set here, so getInstance and getContext return null until the
		// application's onCreate has run.
		instance = this;
		
		appContext = this;
		
		Thread.setDefaultUncaughtExceptionHandler(new MyUncaughtExceptionHandler());
	}
	

	public static Context getContext(){
		return appContext;
	}
	

	public static MyApplication getInstance() {
		return instance;
	}
	
	/**
	 * Replaces any earlier default handler. It prints the trace and then kills its own process.
	 */
	class MyUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler{

		@Override
		public void uncaughtException(final Thread thread, final Throwable ex) {
			ex.printStackTrace();
			android.os.Process.killProcess(android.os.Process.myPid());
			

		}
		
	}
	
	
	public String getVersionName() {
		// Falls back to "0" when the package lookup throws, so a failed lookup still yields a
		// version string.
		String version = "0";
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return version;
	}
}

/*
 * Hosts five tab pages that swap in and out of one container, driven by the bottom bar. The first
 * tab selection fetches a set of page URLs from the network. A successful fetch is broadcast once
 * on EventBus and saved to preferences; a failed fetch is retried on the next tab switch. The back
 * key first asks the current tab's view, fetched from MyApplication, to go back, and otherwise
 * asks for a second press before exiting. The activity registers itself in MyApplication so other
 * screens can switch its tab, and it starts an update check one second after creation.
 */
package com.welnotix.android.shiai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnotix.android.shiai.R;
import com.welnotix.android.shiai.bean.BaseUrlBean;
import com.welnotix.android.shiai.eventBus.WVBaseUrlBus;
import com.welnotix.android.shiai.fragment.impl_supper.ClassfiedPage;
import com.welnotix.android.shiai.fragment.impl_supper.HomePage;
import com.welnotix.android.shiai.fragment.impl_supper.MyPage;
import com.welnotix.android.shiai.fragment.impl_supper.ShaiDan;
import com.welnotix.android.shiai.fragment.impl_supper.TrolleyPage;
import com.welnotix.android.shiai.global.GlobalConstant;
import com.welnotix.android.shiai.global.MyApplication;
import com.welnotix.android.shiai.network.config.NetworkConfig;
import com.welnotix.android.shiai.network.httphelp.HttpHelp;
import com.welnotix.android.shiai.update.UpdateManager;
import com.welnotix.android.shiai.utils.PrefUtils;
import com.welnotix.android.shiai.utils.UIUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

public class MainActivity extends FragmentActivity implements View.OnClickListener {
	private FragmentTransaction transaction;
	private ClassfiedPage classfiedPage;
	private HomePage homePage;
	private MyPage myPage;
	private TrolleyPage trolleyPage;
	private ShaiDan shaiDan;
	/**
	 * Set true after the first successful config response. Until then every call to
	 * setPageSelection sends another request. Afterwards the EventBus post is skipped.
	 */
	private boolean getBaseUrl = false;

	/* UI */
	private LinearLayout ll_main_home;
	private LinearLayout ll_main_classfied;
	private LinearLayout ll_main_new;
	private LinearLayout ll_main_trolley;
	private LinearLayout ll_main_myspace;
	private HttpHelp httpHelp;
	private FragmentManager fm;
	private TextView tv_am_trolleynumber;
	private FrameLayout mFl_home_content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		initView();
		setClicked();
		// fm must be assigned before setPageSelection, which begins its transaction on it.
		fm = getSupportFragmentManager();
		// Because getBaseUrl is still false here, selecting the home tab also sends the first
		// config request.
		setPageSelection(GlobalConstant.HOME_PAGE);
		// Publishes this instance through MyApplication, so WebViewActivity's return-home button
		// can call setPageSelection on it.
		MyApplication.setMainActivity(this);
		showTrolleyNumber();
		checkUpdate();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * 显示购物车数量
	 */
	public void showTrolleyNumber() {
		// A stored count that is zero, negative or missing (default 0) is written back as 0. A
		// positive count also sets the checktrolley flag.
		if (PrefUtils.getInteger("trolleynumber", 0) <= 0) {
			PrefUtils.setInteger("trolleynumber", 0);
			tv_am_trolleynumber.setVisibility(View.GONE);
		} else {
			PrefUtils.setBoolean("checktrolley", true);
			tv_am_trolleynumber.setVisibility(View.VISIBLE);
			tv_am_trolleynumber.setText(PrefUtils.getInteger("trolleynumber", 0)
					+ "");
		}
		tv_am_trolleynumber.setVisibility(View.GONE);
	}

	/**
	 * 隐藏购物车数量框
	 */
	public void unShowTrolleyNumber() {
		PrefUtils.setInteger("trolleynumber", 0);
		tv_am_trolleynumber.setVisibility(View.GONE);
	}

	public void checkUpdate(){
		// The Handler is created in onCreate, so it uses the main looper, and the update check
		// runs on the UI thread about 1000 ms after creation.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				new UpdateManager(MainActivity.this).checkUpdate();

			}
		}, 1000);
	}

	/** 设置Button点击监听事件 */
	private void setClicked() {
		/** 首页 */
		ll_main_home.setOnClickListener(this);
		/** 分类 */
		ll_main_classfied.setOnClickListener(this);
		/** 购物车 */
		ll_main_trolley.setOnClickListener(this);
		/** 晒单 */
		ll_main_new.setOnClickListener(this);
		/** 我的空间 */
		ll_main_myspace.setOnClickListener(this);
	}

	/** 初始化控件 */
	private void initView() {
		mFl_home_content = $(R.id.fl_home_content);
		ll_main_home = $(R.id.ll_main_home);
		ll_main_classfied = $(R.id.ll_main_classfied);
		ll_main_new = $(R.id.ll_main_new);
		ll_main_trolley = $(R.id.ll_main_trolley);
		ll_main_myspace = $(R.id.ll_main_myspace);
		tv_am_trolleynumber = $(R.id.tv_am_trolleynumber);
	}

	/** 按id查找控件 */
	public <T extends View> T $(int id) {
		// The result is cast to whatever type the caller assigns it to, so an id whose view has a
		// different type fails with ClassCastException at the caller.
		return findViewById(id);
	}

	private void initNet() {
		// Created on first use and reused by later retries.
		if (httpHelp == null) {
			httpHelp = new HttpHelp();
		}
		System.out.println("baseurl=="+NetworkConfig.getBaseurl());
		httpHelp.sendGet(NetworkConfig.getBaseurl(), BaseUrlBean.class, new HttpHelp.MyRequestCallBack<BaseUrlBean>() {

			@Override
			public void onSucceed(BaseUrlBean baseUrlBean) {
				// Success means a non-null response whose status is the string "1". Any other
				// response, or onFailed, leaves getBaseUrl false, so the next tab switch asks
				// again.
				if (baseUrlBean != null
						&& "1".equals(baseUrlBean.status)) {
					if (!getBaseUrl) {
						// 通过EventBus分发获取到的url
						WVBaseUrlBus wvBus = new WVBaseUrlBus();
						// The event carries nine of the response URLs; user_login only goes to
						// preferences in saveUrl.
						wvBus.setGoods_category(baseUrlBean.cont.goods_category);
						wvBus.setGoods_new(baseUrlBean.cont.goods_new);
						wvBus.setQianggou_end(baseUrlBean.cont.qianggou_end);
						wvBus.setQianggou_ing(baseUrlBean.cont.qianggou_ing);
						wvBus.setUser_cart(baseUrlBean.cont.user_cart);
						wvBus.setUser_home(baseUrlBean.cont.user_home);
						wvBus.setShouye(baseUrlBean.cont.shouye);
						wvBus.setQianggou_rule(baseUrlBean.cont.qianggou_rule);
						wvBus.setShaidan(baseUrlBean.cont.shaidan);
						EventBus.getDefault().post(wvBus);
					}
					// Set after the post, so a late response from an overlapping request still
					// saves its URLs but does not post a second event.
					getBaseUrl = true;
					saveUrl(baseUrlBean);
				}
			}

			@Override
			public void onFailed() {
			}
		});
	}

	/**
	 * Writes all ten URLs to preferences, each under a key equal to its field name.
	 */
	protected void saveUrl(BaseUrlBean baseUrlBean) {
		PrefUtils.setString("qianggou_ing", baseUrlBean.cont.qianggou_ing);
		PrefUtils.setString("qianggou_end", baseUrlBean.cont.qianggou_end);
		PrefUtils.setString("goods_category", baseUrlBean.cont.goods_category);
		PrefUtils.setString("goods_new", baseUrlBean.cont.goods_new);
		PrefUtils.setString("user_cart", baseUrlBean.cont.user_cart);
		PrefUtils.setString("user_home", baseUrlBean.cont.user_home);
		PrefUtils.setString("user_login", baseUrlBean.cont.user_login);
		PrefUtils.setString("shouye", baseUrlBean.cont.shouye);
		PrefUtils.setString("shaidan", baseUrlBean.cont.shaidan);
		PrefUtils.setString("qianggou_rule", baseUrlBean.cont.qianggou_rule);
	}
	public static final int FILECHOOSER_RESULTCODE = 1;

	/**
	 * Records the outgoing tab in lastType, updates the bottom-bar highlight, then swaps the
	 * chosen page into fl_home_content. Each page fragment is created once and kept in its field,
	 * so a tab keeps the same instance across switches. The replace is skipped when that fragment
	 * is already attached, which turns a tap on the active tab into an empty commit. An unknown
	 * index deselects every bar item and leaves currentType unchanged.
	 */
	public void setPageSelection(int index) {
		if (!getBaseUrl) {
			initNet();
		}
		lastType = currentType;
		transaction = fm.beginTransaction();
		setButtonType(index);
		switch (index) {
			case GlobalConstant.HOME_PAGE:
				currentType = GlobalConstant.HOME_PAGE;
				if (homePage==null) {
					homePage = new HomePage();
				}
				if (!homePage.isAdded()) {
					transaction.replace(R.id.fl_home_content, homePage);
				}
				break;
			case GlobalConstant.SHAIDAN_PAGE:
				currentType = GlobalConstant.SHAIDAN_PAGE;
				if (shaiDan==null) {
					shaiDan=new ShaiDan();
				}
				if (!shaiDan.isAdded()) {
					transaction.replace(R.id.fl_home_content, shaiDan);
				}
				break;
			case GlobalConstant.CLASSFIED_PAGE:
				currentType = GlobalConstant.CLASSFIED_PAGE;
				if (classfiedPage==null) {
					classfiedPage = new ClassfiedPage();
				}
				if (!classfiedPage.isAdded()) {
					transaction.replace(R.id.fl_home_content, classfiedPage);
				}
				break;
			case GlobalConstant.TROLLEY_PAGE:
				currentType = GlobalConstant.TROLLEY_PAGE;
				if (trolleyPage == null) {
					trolleyPage = new TrolleyPage();
				}
				if (!trolleyPage.isAdded()) {
					transaction.replace(R.id.fl_home_content, trolleyPage);
				}
				break;
			case GlobalConstant.MY_PAGE:
				currentType = GlobalConstant.MY_PAGE;
				if (myPage == null) {
					myPage = new MyPage();
				}
				if (!myPage.isAdded()) {
					transaction.replace(R.id.fl_home_content, myPage);
				}
				break;
			default:
				break;
		}

		// Unlike commit, this does not throw after the activity state has been saved, for example
		// when another screen calls this method. In that case the change can be lost if the state
		// is later restored.
		transaction.commitAllowingStateLoss();
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}
	/**
	 * Time of the last back press that showed the exit prompt; 0 means no prompt has been shown
	 * yet.
	 */
	private long exitTime = 0;
	public int currentType=GlobalConstant.HOME_PAGE;//当前页面
	public int lastType =GlobalConstant.HOME_PAGE;//上一个页面
	/**
	 * Records whether the current tab's view took the latest back press. A currentType outside the
	 * five constants leaves the previous value in place.
	 */
	private boolean keyDown = false;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 判断按下的是否为回退按键
			// The back press goes to the view that MyApplication holds for the current tab. On the
			// home tab, MyApplication.getHomeCurrent chooses among three views (0, 1, 2), and any
			// other value counts as not handled.
			switch (currentType) {
			case GlobalConstant.HOME_PAGE:
				switch (MyApplication.getHomeCurrent()) {
				case 0:
					if (MyApplication.getShopping().canGoBack()) {
						MyApplication.getShopping().goBack();
						keyDown = true;
					}else {
						keyDown = false;
					}
					break;
				case 1:
					if (MyApplication.getAnnouncing().canGoBack()) {
						MyApplication.getAnnouncing().goBack();
						keyDown = true;
					}else {
						keyDown = false;
					}
					break;
				case 2:
					if (MyApplication.getRule().canGoBack()) {
						MyApplication.getRule().goBack();
						keyDown = true;
					}else {
						keyDown = false;
					}
					break;
				default:
					keyDown = false;
					break;
				}
				break;
			case GlobalConstant.CLASSFIED_PAGE:
				if (MyApplication.getClassfied().canGoBack()) {
					MyApplication.getClassfied().goBack();
					keyDown = true;
				}else {
					keyDown = false;
				}
				break;
			case GlobalConstant.SHAIDAN_PAGE:
				if (MyApplication.getShaidan().canGoBack()) {
					MyApplication.getShaidan().goBack();
					keyDown = true;
				}else {
					keyDown = false;
				}
				break;
			case GlobalConstant.TROLLEY_PAGE:
				if (MyApplication.getTrolley().canGoBack()) {
					MyApplication.getTrolley().goBack();
					keyDown = true;
				}else {
					keyDown = false;
				}
				break;
			case GlobalConstant.MY_PAGE:
				if (MyApplication.getMyWV().canGoBack()) {
					MyApplication.getMyWV().goBack();
					keyDown = true;
				}else {
					keyDown = false;
				}
				break;
				default:
					break;
			}
			// After an unhandled press has shown the toast and set exitTime, a second unhandled
			// press no more than INTERVAL ms later calls finish(). A later press shows the toast
			// again and restarts the window.
			if (!keyDown) {
				if ((System.currentTimeMillis() - exitTime) > GlobalConstant.INTERVAL) {
					UIUtils.showToast(UIUtils.getContext(), "再按一次退出程序");
					exitTime = System.currentTimeMillis();
				} else {
					finish();
				}
			}
			// The back key is always consumed here, so the framework's default back behaviour
			// never runs; only the finish() call above leaves the activity.
			return true;
		}

		return super.onKeyDown(keyCode, event);

	}

	/**底部按钮状态*/
	private void setButtonType(int type){
		// For any of the five page constants, exactly that item is selected and the other four are
		// cleared; any other value clears all five.
		try {
			//设置底部按钮焦点
			if (type == GlobalConstant.HOME_PAGE) {
				ll_main_home.setSelected(true);
			} else {
				ll_main_home.setSelected(false);
			}
			if (type == GlobalConstant.SHAIDAN_PAGE) {
				ll_main_new.setSelected(true);
			} else {
				ll_main_new.setSelected(false);
			}
			if (type == GlobalConstant.CLASSFIED_PAGE) {
				ll_main_classfied.setSelected(true);
			} else {
				ll_main_classfied.setSelected(false);
			}
			if (type == GlobalConstant.TROLLEY_PAGE) {
				ll_main_trolley.setSelected(true);
			} else {
				ll_main_trolley.setSelected(false);
			}
			if (type == GlobalConstant.MY_PAGE) {
				ll_main_myspace.setSelected(true);
			} else {
				ll_main_myspace.setSelected(false);
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

	/** 实现Button的点击事件 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		/** 首页 */
		case R.id.ll_main_home:
			setPageSelection(GlobalConstant.HOME_PAGE);
			break;
		/** 晒单 */
		case R.id.ll_main_new:
			setPageSelection(GlobalConstant.SHAIDAN_PAGE);
			break;
		/** 分类 */
		case R.id.ll_main_classfied:
			setPageSelection(GlobalConstant.CLASSFIED_PAGE);
			break;
		/** 购物车 */
		case R.id.ll_main_trolley:
			setPageSelection(GlobalConstant.TROLLEY_PAGE);
			break;
		/** 我的空间 */
		case R.id.ll_main_myspace:
			setPageSelection(GlobalConstant.MY_PAGE);
			break;
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
	}
}

/*
 * Holds app-wide constants: string keys for pages and stored values, storage paths under the app
 * folder on the SD path, and the integer page indexes that MyApplication's handler reads from
 * Message.what.
 */
package com.welnotix.android.shiai.global;

import java.io.File;

import com.welnotix.android.shiai.utils.SDUtils;

public interface GlobalConstant {

	public static final String GET_BASEURL = "get_baseurl";//获取基础信息
	public static final String SHOUYE = "shouye";//首页
	public static final String SHAIDAN = "shaidan";//晒单
	public static final String GOODS_CATEGORY = "goods_category";//分类
	public static final String CHECKTROLLEY = "checktrolley";//购物袋
	public static final String USER_HOME = "user_home";//我的主页
	public static final String GOODS_NEW = "goods_new";//最新揭晓
	public static final String QIANGGOU_ING = "qianggou_ing";//正在抢购
	public static final String QIANGGOU_END = "qianggou_end";//已结束
	public static final String USER_LOGIN = "user_login";//用户登录
	public static final String USER_CART = "user_cart";//我的购物清单
	public static final String QIANGGOU_RULE = "qianggou_rule";//抢购规则
	
	

	
	public static final String SAVE_IGNORE_VERSIONCODE = "save_ignore_versioncode";
	//下载apk保存的路径
	public static final String SAVE_APK_PATH = SDUtils.getSDPath() + File.separator + GlobalConstant.APP_NAME
			+ File.separator + "apks" + File.separator + GlobalConstant.APP_NAME + ".apk";
	
	//头像保存sd卡的路径
	public static final String HEAD_ICON_SAVEPATH = SDUtils.getSDPath() + File.separator + GlobalConstant.APP_NAME
			+ File.separator ;
	
	public static final String APP_NAME = "shiai";
	public static final String APP_PACKAGENAME = "com.welnotix.android.shiai";
	
	public static final Integer INTERVAL = 2000;
	
	public static final String UCODE = "ucode";
	public static final String TROLLEYNUMBER = "trolleynumber";
	public static final String CHANNEL = "2000";
	
	
	
	
	
	/**
	 * Page indexes 1 to 5 are the Message.what values that MyApplication's handler acts on.
	 * HOME_PAGE falls to its default branch and does nothing.
	 */
	public final static int HOME_PAGE = 0;
	public final static int SHAIDAN_PAGE = 1;
	public final static int CLASSFIED_PAGE = 2;
	public final static int TROLLEY_PAGE = 3;
	public final static int MY_PAGE = 4;
	public final static int MY_WEBVIEW = 5;
	
	
}

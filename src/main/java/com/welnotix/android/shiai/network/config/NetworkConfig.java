/*
 * Builds server URLs by joining path segments onto one of two base addresses, and reads the stored
 * user code from preferences.
 */
package com.welnotix.android.shiai.network.config;

import com.welnotix.android.shiai.global.GlobalConstant;
import com.welnotix.android.shiai.utils.PrefUtils;
import com.welnotix.android.shiai.utils.UIUtils;

public class NetworkConfig {

	
	/**
	 * Returns null when no value is stored under the UCODE key.
	 */
	public static String getUcode(){
		return PrefUtils.getString(UIUtils.getContext(), GlobalConstant.UCODE, null);
	}
	
	
	
	private static final String FMT = "&fmt=sx";
	
	/**
	 * The first base routes API calls through the ?/ path. The second base serves the upload
	 * scripts directly.
	 */
	private static final String CRAZYSHOPPING = "http://mapi.shop.example/?/";
	private static final String CRAZYSHOPPING2 = "http://mapi.shop.example/";
	
	
	public static String getBaseurl(){
		return CRAZYSHOPPING + "mobile/app/baseurl2";
	}
	
	
	public static String getHomeDynamic() {
		return CRAZYSHOPPING + "mobile/app/shaidan/";
	}
	
	
	public static String getVersionInfo(String versionName,int versionCode){
		// Appends both values as path segments. Name 1.2 and code 3 give the base plus
		// mobile/app/getVersionInfo/1.2/3.
		return CRAZYSHOPPING+ "mobile/app/getVersionInfo/"+versionName+"/"+versionCode;
	}
	//多图上传
	public static String imgUploads(){
		return CRAZYSHOPPING2 +"upimgone2.php";
	}
	
	//修改头像
	public static String imgUploadHeadPic(){
		return CRAZYSHOPPING2 + "upimgone3.php";
		
	}

	
}

/*
 * Static helpers over the private "config" preferences file; the overloads without a Context use
 * the application context from UIUtils. Writes use commit, so they finish before the call returns.
 */
package com.welnotix.android.shiai.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** SharedPreferences 读写 */
public class PrefUtils {
	private static final String PREF_NAME = "config";

	private static SharedPreferences getPref(Context context) {
		return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Returns defValue when the key is absent; for example, HomeChildPage gets "" for an unset url
	 * key.
	 */
	public static String getString(String key, String defValue) {
		return getString(UIUtils.getContext(), key, defValue);
	}

	public static String getString(Context context, String key, String defValue) {
		return getPref(context).getString(key, defValue);
	}

	public static void setString(String key, String value) {
		getPref(UIUtils.getContext()).edit().putString(key, value).commit();
	}

	public static int getInteger(String key, int defValue) {
		return getPref(UIUtils.getContext()).getInt(key, defValue);
	}

	public static void setInteger(String key, int value) {
		getPref(UIUtils.getContext()).edit().putInt(key, value).commit();
	}

	public static void setBoolean(String key, boolean value) {
		getPref(UIUtils.getContext()).edit().putBoolean(key, value).commit();
	}
}

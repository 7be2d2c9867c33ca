/*
 * Shortcuts for the application context held by MyApplication and for showing a short toast with
 * the given text.
 */
package com.welnotix.android.shiai.utils;

import android.content.Context;
import android.widget.Toast;

import com.welnotix.android.shiai.global.MyApplication;

public class UIUtils {

	public static Context getContext() {
		return MyApplication.getContext();
	}

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}

/*
 * Returns the absolute path of the primary external storage directory.
 */
package com.welnotix.android.shiai.utils;

import android.os.Environment;

public class SDUtils {

	/** SD卡根目录 */
	public static String getSDPath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}
}

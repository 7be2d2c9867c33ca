/*
 * Opens the gallery picker when the activity first starts, and uploads the chosen image to the
 * general image upload address.
 */
package com.welnotix.android.shiai.activity;

import android.os.Bundle;

import com.welnotix.android.shiai.network.config.NetworkConfig;

/** 从手机相册选图并上传 */
public class PhonePicActivity extends PicUploadActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 重建时相册已打开
		if (savedInstanceState == null) {
			pickPhoto();
		}
	}

	@Override
	protected String getUploadUrl() {
		return NetworkConfig.imgUploads();
	}
}

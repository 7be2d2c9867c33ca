/*
 * Opens the camera when the activity first starts, and uploads the shot to the general image
 * upload address.
 */
package com.welnotix.android.shiai.activity;

import android.os.Bundle;

import com.welnotix.android.shiai.network.config.NetworkConfig;

/** 拍照并上传 */
public class TalkPhotoActivity extends PicUploadActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 重建时相机已打开
		if (savedInstanceState == null) {
			takePhoto();
		}
	}

	@Override
	protected String getUploadUrl() {
		return NetworkConfig.imgUploads();
	}
}

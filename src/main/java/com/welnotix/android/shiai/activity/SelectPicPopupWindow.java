/*
 * Popup for changing the avatar: its three buttons open the gallery, open the camera or close the
 * window. The chosen image is uploaded to the head-picture address.
 */
package com.welnotix.android.shiai.activity;

import android.os.Bundle;
import android.view.View;

import com.welnotix.android.shiai.R;
import com.welnotix.android.shiai.network.config.NetworkConfig;

/** 修改头像：相册 / 拍照 / 取消 的弹出窗口 */
public class SelectPicPopupWindow extends PicUploadActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.upload_pic);
		findViewById(R.id.tv_up_album).setOnClickListener(this);
		findViewById(R.id.tv_up_takephoto).setOnClickListener(this);
		findViewById(R.id.tv_up_cancle).setOnClickListener(this);
	}

	@Override
	protected String getUploadUrl() {
		return NetworkConfig.imgUploadHeadPic();
	}

	@Override
	public void onClick(View v) {
		// Each button maps to one action, and ids not listed here are ignored. The upload itself
		// happens later, in PicUploadActivity.onActivityResult.
		switch (v.getId()) {
		case R.id.tv_up_album:
			pickPhoto();
			break;
		case R.id.tv_up_takephoto:
			takePhoto();
			break;
		case R.id.tv_up_cancle:
			finish();
			break;
		}
	}
}

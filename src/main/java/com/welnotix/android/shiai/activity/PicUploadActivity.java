/*
 * Base for screens that take an image from the gallery or the camera and post it to the subclass's
 * getUploadUrl. pickPhoto or takePhoto launches the other app, and onActivityResult then finds the
 * file and uploads it through HttpHelp. On success it saves the returned url in MyApplication,
 * broadcasts "Upload" and closes; on failure it shows a toast, then closes.
 */
package com.welnotix.android.shiai.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.welnotix.android.shiai.bean.UploadPicBean;
import com.welnotix.android.shiai.global.GlobalConstant;
import com.welnotix.android.shiai.global.MyApplication;
import com.welnotix.android.shiai.network.httphelp.HttpHelp;
import com.welnotix.android.shiai.utils.UIUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** 选图（相册）或拍照，再把图片上传到 getUploadUrl() */
public abstract class PicUploadActivity extends Activity {
	/**
	 * Request codes that tell the two kinds of result apart in onActivityResult.
	 */
	private static final int PICK = 1;
	private static final int CAPTURE = 2;
	/**
	 * The camera output file, null until takePhoto runs; it is the file uploaded for a CAPTURE
	 * result.
	 */
	private File photo;

	/** 上传地址 */
	protected abstract String getUploadUrl();

	/** 手机相册 */
	protected void pickPhoto() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		startActivityForResult(intent, PICK);
	}

	/** 照相机 */
	protected void takePhoto() {
		// Each shot is named after the current time in milliseconds, and mkdirs creates the folder
		// before the camera writes into it.
		photo = new File(GlobalConstant.HEAD_ICON_SAVEPATH, System.currentTimeMillis() + ".jpg");
		photo.getParentFile().mkdirs();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera app writes into photo through a content uri from the app's file provider, and
		// the write grant flag gives it permission to do so.
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				FileProvider.getUriForFile(this, GlobalConstant.APP_PACKAGENAME + ".fileprovider", photo));
		intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		startActivityForResult(intent, CAPTURE);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("photo", photo);
	}

	/** 拍照时本页被系统重建：取回照片文件 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		photo = (File) savedInstanceState.getSerializable("photo");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or shot closes the screen without a toast.
		if (resultCode != RESULT_OK) {
			finish();
			return;
		}
		// For CAPTURE the upload source is the camera file. For PICK it is replaced by a copy in
		// the cache, because sendPostFile takes a File and not the picked content uri.
		File file = photo;
		try {
			if (requestCode == PICK) {
				// Every gallery pick overwrites the same cache file, upload.jpg.
				file = new File(getCacheDir(), "upload.jpg");
				HttpHelp.copy(getContentResolver().openInputStream(data.getData()), new FileOutputStream(file), true);
			}
		} catch (IOException e) {
			uploadFailed("读取图片失败");
			return;
		}
		new HttpHelp().sendPostFile(getUploadUrl(), file, UploadPicBean.class,
				new HttpHelp.MyRequestCallBack<UploadPicBean>() {
					@Override
					public void onSucceed(UploadPicBean bean) {
						// Any status other than "1" counts as a failure and shows the server's
						// msg.
						if (!"1".equals(bean.status)) {
							uploadFailed(bean.msg);
							return;
						}
						MyApplication.setUploadUrl(bean.url);
						// 通知上传对话框关闭
						sendBroadcast(new Intent("Upload"));
						finish();
					}

					@Override
					public void onFailed() {
						uploadFailed("图片上传失败");
					}
				});
	}

	private void uploadFailed(String msg) {
		UIUtils.showToast(UIUtils.getContext(), msg);
		finish();
	}
}

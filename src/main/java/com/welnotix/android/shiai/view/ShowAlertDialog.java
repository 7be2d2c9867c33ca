/*
 * Shows a dialog with album, camera and cancel options as soon as it is constructed, with no
 * separate show call. Construction first registers a receiver for the "Upload" action that cancels
 * the dialog, and the dismiss listener later unregisters it on the same context. Album and camera
 * taps start their activities, throttled by the time of the last accepted tap.
 */
package com.welnotix.android.shiai.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.welnotix.android.shiai.R;
import com.welnotix.android.shiai.activity.MainActivity;
import com.welnotix.android.shiai.activity.PhonePicActivity;
import com.welnotix.android.shiai.activity.TalkPhotoActivity;
import com.welnotix.android.shiai.global.GlobalConstant;
import com.welnotix.android.shiai.utils.UIUtils;

@SuppressLint("NewApi")
public class ShowAlertDialog implements OnClickListener {

	private AlertDialog dialog;
	private TextView tv_up_album;
	private TextView tv_up_takephoto;
	private TextView tv_up_cancle;
	private Receiver receiver;
	private Context context;
	/**
	 * Shared by both buttons, so an accepted tap on either one blocks taps on both until the
	 * interval passes.
	 */
	private long lastClickTime=0;
	private MainActivity mActivity;

	public ShowAlertDialog(MainActivity mActivity) {

		this.mActivity = mActivity;
		// 注册广播，收到 "Upload" 时关闭对话框
		registerUploadReceiver();
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		View view = View.inflate(mActivity, R.layout.upload_pic, null);
		tv_up_album = view.findViewById(R.id.tv_up_album);
		tv_up_takephoto = view.findViewById(R.id.tv_up_takephoto);
		tv_up_cancle = view.findViewById(R.id.tv_up_cancle);

		tv_up_album.setOnClickListener(this);
		tv_up_takephoto.setOnClickListener(this);
		tv_up_cancle.setOnClickListener(this);

		builder.setView(view);

		dialog = builder.create();
		// 对话框关闭时注销广播
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// Relies on context having been set in registerUploadReceiver, which the
				// constructor calls before the dialog exists.
				context.unregisterReceiver(receiver);
			}
		});
		dialog.show();
		
		
	}

	/**
	 * 注册一个广播
	 */
	private void registerUploadReceiver() {
		// Always null here, because the constructor calls this method before anything else sets
		// context.
		if (context == null) {
			context = UIUtils.getContext();
		}
		receiver = new Receiver();
		// 设置过滤条件
		IntentFilter filter = new IntentFilter();
		filter.addAction("Upload");
		context.registerReceiver(receiver, filter);
		
		
		
	}

	/**
	 * 关闭对话框的广播通知
	 */
	class Receiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Cancelling fires the dismiss listener, which unregisters this same receiver.
			dialog.cancel();
		}

	}

	@Override
	public void onClick(View v) {
		long systemTime;
		switch (v.getId()) {
		// 照相机
		case R.id.tv_up_takephoto:
			systemTime = System.currentTimeMillis();
			//距上次点击时间太近，则不作处理
			if(systemTime-lastClickTime>GlobalConstant.INTERVAL){
			mActivity.startActivity(new Intent(mActivity, TalkPhotoActivity.class));
			//点击的时间
			lastClickTime = System.currentTimeMillis();
			}
			break;

		// 手机相册
		case R.id.tv_up_album:
			systemTime = System.currentTimeMillis();
			//距上次点击时间太近，则不作处理
			if(systemTime-lastClickTime>GlobalConstant.INTERVAL){
			mActivity.startActivity(new Intent(mActivity, PhonePicActivity.class));
			//点击的时间
			lastClickTime = System.currentTimeMillis();
			}
			break;

		// 取消按钮
		case R.id.tv_up_cancle:
			// Cancel also reaches onDismiss, so the receiver is unregistered on this path too.
			dialog.cancel();
			break;

		}

	}

}

/*
 * Checks the server for a newer app version and offers it. checkUpdate sends the installed version
 * name and code. A dialog opens only when the reply has status "1" and a cont whose vcode is
 * higher than the installed code and is not the saved ignored code. The dialog either downloads
 * the APK to SAVE_APK_PATH and opens the installer, or saves vcode as ignored so that later checks
 * stay quiet about it.
 */
package com.welnotix.android.shiai.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.welnotix.android.shiai.bean.VersionInfo;
import com.welnotix.android.shiai.global.GlobalConstant;
import com.welnotix.android.shiai.global.MyApplication;
import com.welnotix.android.shiai.network.config.NetworkConfig;
import com.welnotix.android.shiai.network.httphelp.HttpHelp;
import com.welnotix.android.shiai.utils.PrefUtils;
import com.welnotix.android.shiai.utils.UIUtils;

import java.io.File;

/** 版本更新检查 */
public class UpdateManager {
	private final Activity mActivity;

	public UpdateManager(Activity activity) {
		this.mActivity = activity;
	}

	public void checkUpdate() {
		final int versionCode;
		try {
			versionCode = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// Without the package info there is nothing to compare, so the check is skipped.
			return;
		}
		String url = NetworkConfig.getVersionInfo(MyApplication.getInstance().getVersionName(), versionCode);
		new HttpHelp().sendGet(url, VersionInfo.class, new HttpHelp.MyRequestCallBack<VersionInfo>() {
			@Override
			public void onSucceed(VersionInfo info) {
				if (!"1".equals(info.status) || info.cont == null) {
					return;
				}
				// vcode arrives as text. For example, with installed 5, server "6" and ignored 6,
				// nothing is shown; with ignored 0, the default, the dialog opens.
				int vcode = Integer.parseInt(info.cont.vcode);
				if (vcode > versionCode && vcode != PrefUtils.getInteger(GlobalConstant.SAVE_IGNORE_VERSIONCODE, 0)) {
					showUpdateDialog(info.cont, vcode);
				}
			}

			// A failed request is ignored and shows nothing.
			@Override
			public void onFailed() {
			}
		});
	}

	private void showUpdateDialog(final VersionInfo.Cont cont, final int vcode) {
		new AlertDialog.Builder(mActivity)
				.setTitle(cont.title)
				.setMessage(cont.desc)
				.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						download(cont.durl);
					}
				})
				.setNegativeButton("忽略此版本", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Only one ignored code is kept, so a later, higher vcode prompts again.
						PrefUtils.setInteger(GlobalConstant.SAVE_IGNORE_VERSIONCODE, vcode);
					}
				})
				.show();
	}

	private void download(String durl) {
		new HttpHelp().download(durl, new File(GlobalConstant.SAVE_APK_PATH), new HttpHelp.MyRequestCallBack<File>() {
			@Override
			public void onSucceed(File apk) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mActivity.startActivity(intent);
			}

			@Override
			public void onFailed() {
				UIUtils.showToast(UIUtils.getContext(), "下载失败");
			}
		});
	}
}

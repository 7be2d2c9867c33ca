package com.welnotix.android.shiai;

import static com.welnotix.android.shiai.ShopSupport.startMain;
import static com.welnotix.android.shiai.ShopSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.welnotix.android.shiai.activity.MainActivity;
import com.welnotix.android.shiai.activity.PhonePicActivity;
import com.welnotix.android.shiai.activity.SelectPicPopupWindow;
import com.welnotix.android.shiai.activity.TalkPhotoActivity;
import com.welnotix.android.shiai.connetJS.WebAppInterface;
import com.welnotix.android.shiai.global.GlobalConstant;
import com.welnotix.android.shiai.global.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class UploadTest {
	private static final byte[] PICTURE = { (byte) 0xff, (byte) 0xd8, 1, 2, 3, '\r', '\n', '-', '-', 4 };

	private static WebAppInterface web() {
		return (WebAppInterface) shadowOf(MyApplication.getShopping()).getJavascriptInterface("Web");
	}

	/** Answers the activity's request for a picture with the given bytes, and waits for the upload's end. */
	private static Intent answer(Activity activity, byte[] picture) throws Exception {
		ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		Uri target = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		File file = target != null ? new File(GlobalConstant.HEAD_ICON_SAVEPATH, target.getLastPathSegment())
				: new File(activity.getFilesDir(), "picked.jpg");
		Files.write(file.toPath(), picture);
		shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
				target != null ? null : new Intent().setData(Uri.fromFile(file)));
		waitFor(activity::isFinishing);
		return request.intent;
	}

	private static byte[] fetch(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			return in.readAllBytes();
		}
	}

	@Test
	public void albumPictureIsUploadedAndClosesTheDialog() throws Exception {
		MyApplication.setUploadUrl(null);
		MainActivity main = startMain();
		web().upLoadPic();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.findViewById(R.id.tv_up_album).performClick();
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(PhonePicActivity.class.getName(), started.getComponent().getClassName());
		dialog.findViewById(R.id.tv_up_album).performClick();
		dialog.findViewById(R.id.tv_up_takephoto).performClick();
		assertNull(shadowOf(main).getNextStartedActivity());

		Activity album = Robolectric.buildActivity(PhonePicActivity.class, started).setup().get();
		assertEquals(Intent.ACTION_PICK, answer(album, PICTURE).getAction());
		String url = MyApplication.getUploadUrl();
		assertTrue(url, url.startsWith("http://mapi.shop.example/files/upimgone2-"));
		assertArrayEquals(PICTURE, fetch(url));
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void refusedUploadChangesNothingAndCancelCloses() throws Exception {
		MyApplication.setUploadUrl(null);
		MainActivity main = startMain();
		web().upLoadPic();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.findViewById(R.id.tv_up_album).performClick();
		Activity album = Robolectric.buildActivity(PhonePicActivity.class, shadowOf(main).getNextStartedActivity())
				.setup().get();
		answer(album, new byte[0]);
		assertEquals("no picture received", ShadowToast.getTextOfLatestToast());
		assertNull(MyApplication.getUploadUrl());
		ShadowLooper.idleMainLooper();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.tv_up_cancle).performClick();
		assertFalse(dialog.isShowing());
		ShadowLooper.idleMainLooper();
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent("Upload")).isEmpty());
	}

	@Test
	public void cameraPictureIsUploadedAfterTheActivityIsRecreated() throws Exception {
		ShadowEnvironment.setExternalStorageDirectory(new File(GlobalConstant.HEAD_ICON_SAVEPATH).getParentFile().toPath());
		startMain();
		ActivityController<TalkPhotoActivity> camera = Robolectric.buildActivity(TalkPhotoActivity.class).setup();
		camera.recreate();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, answer(camera.get(), PICTURE).getAction());
		assertNull(shadowOf(camera.get()).getNextStartedActivityForResult());
		String url = MyApplication.getUploadUrl();
		assertTrue(url, url.startsWith("http://mapi.shop.example/files/upimgone2-"));
		assertArrayEquals(PICTURE, fetch(url));
	}

	@Test
	public void headPictureFromTheCameraGoesToTheHeadAddress() throws Exception {
		// a device keeps one external storage folder; the host gives each test its own, so keep the app's
		ShadowEnvironment.setExternalStorageDirectory(new File(GlobalConstant.HEAD_ICON_SAVEPATH).getParentFile().toPath());
		MainActivity main = startMain();
		web().upLoadHeadPic();
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(SelectPicPopupWindow.class.getName(), started.getComponent().getClassName());
		Activity popup = Robolectric.buildActivity(SelectPicPopupWindow.class, started).setup().get();
		popup.findViewById(R.id.tv_up_takephoto).performClick();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, answer(popup, PICTURE).getAction());
		String url = MyApplication.getUploadUrl();
		assertTrue(url, url.startsWith("http://mapi.shop.example/files/upimgone3-"));
		assertArrayEquals(PICTURE, fetch(url));
	}
}

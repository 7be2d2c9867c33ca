package com.welnotix.android.shiai;

import static com.welnotix.android.shiai.ShopSupport.server;
import static com.welnotix.android.shiai.ShopSupport.settle;
import static com.welnotix.android.shiai.ShopSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.welnotix.android.shiai.activity.MainActivity;
import com.welnotix.android.shiai.global.GlobalConstant;
import com.welnotix.android.shiai.utils.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import shop.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

	/** Starts the app's main screen and lets its update check run (1 s after start). */
	private static MainActivity startAndCheck() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return main;
	}

	private static AlertDialog waitForDialog() {
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void newerReleaseIsOfferedDownloadedAndInstalled() throws Exception {
		ShopServer server = server();
		server.versionName = "1.1";
		server.versionCode = 2;
		MainActivity main = startAndCheck();
		AlertDialog dialog = waitForDialog();
		assertEquals("shiai 1.1", shadowOf(dialog).getTitle().toString());
		assertEquals("1.0 (1) -> 1.1 (2)", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		Intent install = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(GlobalConstant.SAVE_APK_PATH, install.getData().getPath());
		assertEquals("shiai 1.1 (2)", new String(Files.readAllBytes(new File(GlobalConstant.SAVE_APK_PATH).toPath())));
	}

	@Test
	public void sameVersionOrAnIgnoredOneIsNotOffered() throws Exception {
		server();
		startAndCheck();
		settle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		server().versionCode = 2;
		startAndCheck();
		AlertDialog dialog = waitForDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(2, PrefUtils.getInteger(GlobalConstant.SAVE_IGNORE_VERSIONCODE, 0));
		startAndCheck();
		settle();
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
	}
}

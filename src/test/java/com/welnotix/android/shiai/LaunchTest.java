package com.welnotix.android.shiai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Process;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.welnotix.android.shiai.activity.LoginActivity;
import com.welnotix.android.shiai.activity.MainActivity;
import com.welnotix.android.shiai.activity.RegisterActivity;
import com.welnotix.android.shiai.global.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	/** The manifest's launcher activity, started as the system starts it. */
	static Activity launch() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
		Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		return Robolectric.buildActivity(launcher, main).setup().get();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String clickOpens(Activity activity, int id) {
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void splashOffersLoginAndRegister() throws Exception {
		Activity splash = launch();
		assertTrue(splash.getApplication() instanceof MyApplication);
		assertEquals("登录", text(splash, R.id.tv_splash_login));
		assertEquals("注册", text(splash, R.id.tv_splash_register));
		assertEquals(LoginActivity.class.getName(), clickOpens(splash, R.id.tv_splash_login));
		assertEquals(RegisterActivity.class.getName(), clickOpens(splash, R.id.tv_splash_register));
	}

	@Test
	public void loginOpensMainOrRegister() {
		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("登录", text(login, R.id.tv_title_title));
		assertEquals(MainActivity.class.getName(), clickOpens(login, R.id.tv_login_login));
		assertEquals("注册", text(login, R.id.tv_title_right));
		assertEquals(RegisterActivity.class.getName(), clickOpens(login, R.id.tv_title_right));
	}

	@Test
	public void registerOpensLogin() {
		Activity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		assertEquals("注册", text(register, R.id.tv_title_title));
		assertEquals("登录", text(register, R.id.tv_title_right));
		assertEquals(LoginActivity.class.getName(), clickOpens(register, R.id.tv_title_right));
	}

	@Test
	public void mainScreenReportsToTheRealUmengAgent() throws Exception {
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		PrintStream err = System.err;
		System.setErr(new PrintStream(printed, true));
		try {
			ShopSupport.server();
			Robolectric.buildActivity(MainActivity.class).setup().pause();
			// without an app key in the manifest, the agent's own check answers
			ShopSupport.waitFor(() -> printed.toString().contains("Appkey is null or empty"));
		} finally {
			System.setErr(err);
		}
	}

	@Test
	public void uncaughtExceptionEndsTheProcess() {
		ShadowProcess.clearKilledProcesses();
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("crash"));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}

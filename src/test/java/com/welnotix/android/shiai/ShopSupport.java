package com.welnotix.android.shiai;

import static org.junit.Assert.fail;

import com.welnotix.android.shiai.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import shop.ShopServer;

/** The host's part for the tests: the shop server stand-in on the proxy port, and the app's main loop. */
public class ShopSupport {
	private static ShopServer server;

	/** The stand-in, reset to its first state: online, latest release the app's own (1.0, 1). */
	public static ShopServer server() throws IOException {
		if (server == null) {
			server = new ShopServer(Integer.getInteger("http.proxyPort"), "1.0", 1);
		}
		server.online = true;
		server.versionName = "1.0";
		server.versionCode = 1;
		return server;
	}

	/** Runs the main loop until the condition holds (the app's requests run on other threads). */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			ShadowLooper.idleMainLooper();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Runs the main loop for a second, for what must not happen. */
	public static void settle() {
		long end = System.currentTimeMillis() + 1000;
		waitFor(() -> System.currentTimeMillis() > end);
	}

	public static MainActivity startMain() throws IOException {
		server();
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}
}

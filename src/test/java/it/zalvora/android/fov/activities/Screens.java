/*
 * Test harness shared by the activity tests. It starts the MallServer once per JVM and points
 * fov.api at it before any screen is built, then creates screens through Robolectric's full
 * lifecycle. next follows the intent a screen recorded, and waitFor drives the main looper while
 * asynchronous work finishes.
 */
package it.zalvora.android.fov.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import mall.MallServer;

import org.robolectric.Robolectric;

/**
 * Starts the app's screens as the app does, with the mall server's stand-in behind fov.api.
 */
public class Screens {
	private static MallServer server;

	public static synchronized MallServer server() throws Exception {
		if (server == null) {
			server = MallServer.start();
			// Set before any screen starts, because FOVApi reads this property on every request.
			System.setProperty("fov.api", server.url());
		}
		return server;
	}

	public static <T extends Activity> T start(Class<T> screen, Intent intent) throws Exception {
		server();
		// setup runs create, start and resume and makes the screen visible, so its first work has
		// already run when it returns.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Starts the screen that from asked for, and checks that it is the given one. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next(Activity from, Class<T> screen) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen started", intent);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return start(screen, intent);
	}

	/** Runs the main thread's work until the condition holds, for up to 10 s. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500; i++) {
			// Idling runs the tasks posted to the main looper, so results handed back there become
			// visible to the condition.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			Thread.sleep(20);
		}
		fail("timed out");
	}
}

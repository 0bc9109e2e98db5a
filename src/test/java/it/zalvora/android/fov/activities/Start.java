/*
 * Finds the launcher activity through the package manager instead of naming it, follows the screen
 * it hands over to, and renders the result. The printed texts come from a depth-first walk of the
 * visible view tree.
 */
package it.zalvora.android.fov.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test: starts the app as a phone does, through the manifest's launcher, with the mall
 * server's stand-in behind fov.api, then prints the screen reached and its visible texts and
 * draws it to target/start.png. Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("it.zalvora.android.fov");
		// Class.forName on the component name turns the intent into a class Screens.start can
		// build, so a change of launcher in the manifest is followed.
		Activity splash = Screens.start(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher);
		// The splash hands over asynchronously. Once it is finishing, its recorded intent names
		// the next screen.
		Screens.waitFor(() -> splash.isFinishing());
		Intent next = shadowOf(splash).getNextStartedActivity();
		Activity screen = Screens.start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
		// Idles once more so that work posted during setup has run before the texts are read and
		// the picture is drawn.
		shadowOf(android.os.Looper.getMainLooper()).idle();

		System.out.println("Screen: " + screen.getClass().getSimpleName());
		View root = screen.getWindow().getDecorView();
		printTexts(root);
		// The bitmap takes the decor view's measured size. The NATIVE graphics mode makes draw
		// produce real pixels.
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		// try-with-resources closes the file even if compress throws.
		try (OutputStream out = new FileOutputStream("target/start.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture: target/start.png");
	}

	private static void printTexts(View view) {
		// A view that is not visible is skipped together with its whole subtree.
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println("  " + ((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				printTexts(((ViewGroup) view).getChildAt(i));
	}
}

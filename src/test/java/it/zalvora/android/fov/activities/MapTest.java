/*
 * Tests the map screen. It waits for the pins to be laid over the map, clicks one to zoom, drags
 * the map and checks that the pin moved with it, then opens the pin's balloon and the brand behind
 * it. Zoom and pan are read from the image matrix: value 0 is the x scale and value 2 the x
 * translation.
 */
package it.zalvora.android.fov.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import it.zalvora.android.fov.R;
import it.zalvora.android.fov.map.PinLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MapTest {

	static void drag(View view, float dx) {
		// Sends a press, five evenly spaced moves 10 ms apart, then a release, so the gesture
		// detector sees a scroll of dx in total. For example, dx -100 moves 20 px per step.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150, 200, 0));
		for (int i = 1; i <= 5; i++)
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 150 + dx * i / 5, 200, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 150 + dx, 200, 0));
	}

	@Test
	public void pinZoomsShowsItsBalloonAndOpensItsBrand() throws Exception {
		MapActivity_ map = Screens.next(AppTest.clicked(AppTest.home(), R.id.gotoMap), MapActivity_.class);
		RelativeLayout relative = (RelativeLayout) map.findViewById(R.id.relative);
		List<PinLayout> pins = new ArrayList<PinLayout>();
		// Eight children are expected: the five pins and three other views. The count is reached
		// only once the served map entities have been placed.
		Screens.waitFor(() -> relative.getChildCount() == 3 + 5);
		for (int i = 0; i < relative.getChildCount(); i++)
			if (relative.getChildAt(i) instanceof PinLayout)
				pins.add((PinLayout) relative.getChildAt(i));
		assertEquals(5, pins.size());

		PinLayout sport = pins.get(2);
		float fitted = values(map)[0];
		// The first click on a pin zooms to three times the fitted scale. The second click, below,
		// shows the balloon.
		sport.performClick();
		assertEquals(3 * fitted, values(map)[0], 1e-4f);
		assertEquals(R.drawable.map_3, shadowOf(map.mapOverlay.getDrawable()).getCreatedFromResId());

		int left = ((RelativeLayout.LayoutParams) sport.getLayoutParams()).leftMargin;
		float x = values(map)[2];
		drag(map.mapImageView, -100);
		// The drag must have moved the map, and the pin's left margin must have moved by the same
		// amount within 1 px, because the margins are recomputed from the matrix.
		assertNotEquals(x, values(map)[2], 1f);
		assertEquals(values(map)[2] - x, ((RelativeLayout.LayoutParams) sport.getLayoutParams()).leftMargin - left, 1f);

		sport.performClick();
		assertEquals(View.VISIBLE, sport.baloon.getVisibility());
		assertEquals("Sport Vetta", ((TextView) sport.baloon.getChildAt(0)).getText().toString());
		assertEquals("sport", ((TextView) sport.baloon.getChildAt(1)).getText().toString());

		sport.baloon.performClick();
		// The brand intent is read from the application's shadow rather than the activity's,
		// because that is where this start is recorded.
		Intent brand = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(BrandActivity_.class.getName(), brand.getComponent().getClassName());
		assertEquals("81", brand.getStringExtra("brandId"));
	}

	static float[] values(MapActivity_ map) {
		float[] values = new float[9];
		map.mapImageView.getImageMatrix().getValues(values);
		return values;
	}
}

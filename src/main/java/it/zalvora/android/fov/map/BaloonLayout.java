/*
 * Info balloon for a map pin: a title strip with a drawable background sits above a black
 * description strip, all sized in pixels within a fixed 200 by 80 area. Setting either text
 * shrinks its size until it is narrow enough, and setting a brand id makes a tap on the balloon
 * open the brand screen with that id.
 */
package it.zalvora.android.fov.map;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import it.zalvora.KabelTextView;
import it.zalvora.android.fov.R;
import it.zalvora.android.fov.activities.BrandActivity_;

public class BaloonLayout extends RelativeLayout {

	KabelTextView titleView = null;
	TextView descriptionView = null;

	/**
	 * PinLayout reads these through the two getters to size and offset itself; the two 40 pixel
	 * strips fill exactly this height.
	 */
	private final int BALOON_HEIGHT = 80;
	private final int BALOON_WIDTH = 200;
	private Context context = null;

	public BaloonLayout(Context context) {
		super(context);
		this.context = context;

		titleView = new KabelTextView(context);
		titleView.setBackgroundResource(R.drawable.button_selected_564);
		addView(titleView, new LayoutParams(BALOON_WIDTH, 40));

		descriptionView = new TextView(context);
		descriptionView.setBackgroundColor(Color.BLACK);
		RelativeLayout.LayoutParams descriptionParams = new LayoutParams(
				BALOON_WIDTH - 18, 40);
		// Top margin 40 places the description right under the 40 pixel title; with left margin 11
		// and width 182 it ends 7 pixels short of the right edge.
		descriptionParams.topMargin = 40;
		descriptionParams.leftMargin = 11;
		descriptionParams.rightMargin = 0;
		addView(descriptionView, descriptionParams);
	}

	public int getBaloonHeight() {
		return BALOON_HEIGHT;
	}

	public int getBaloonWidth() {
		return BALOON_WIDTH;
	}

	// Shrinks the text until it fits the available width or reaches the minimum size
	private void setRightTextSize(TextView t) {
		float minTextSize = 8;
		String text = t.getText().toString();
		Rect rect = new Rect();
		TextPaint tp = t.getPaint();
		tp.getTextBounds(text, 0, text.length(), rect);
		int width = rect.width();
		// The loop stops once the text fits or the size reaches 8. getTextSize returns pixels, so
		// the new size is given in pixels too: 30 px becomes 28 px.
		while (width > 230) {
			if (t.getTextSize() <= minTextSize)
				break;
			float ts = t.getTextSize();
			t.setTextSize(TypedValue.COMPLEX_UNIT_PX, ts - 2);
			tp = t.getPaint();
			tp.getTextBounds(text, 0, text.length(), rect);
			width = rect.width();
		}
	}

	public void setTitle(String title) {
		titleView.setText(title);
		// Sizing runs after setText because it measures the text currently in the view.
		setRightTextSize(titleView);
		titleView.setTextColor(Color.WHITE);
		titleView.setPadding(30, 10, 0, 0);
	}

	public void setDescription(String category) {
		descriptionView.setText(category);
		setRightTextSize(descriptionView);
		descriptionView.setTextColor(Color.WHITE);
		descriptionView.setPadding(10, 10, 0, 0);
	}

	public void setBrand(final String brandId) {
		this.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, BrandActivity_.class);
				intent.putExtra("brandId", brandId);
				// Needed because the stored context may not be an Activity; each call to setBrand
				// replaces the previous click listener.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		});
	}
}

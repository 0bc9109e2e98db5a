/*
 * Map pin view holding a pin image and a hidden BaloonLayout. showBallon grows this layout over
 * the balloon's area with the pin under its centre, and hideBallon shrinks it back to pin size.
 * Each shifts this layout's own margins by the balloon size in opposite directions, so the pin
 * keeps its place on screen.
 */
package it.zalvora.android.fov.map;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import it.zalvora.android.fov.R;

public class PinLayout extends RelativeLayout {

	public ImageView imageView = null;
	public BaloonLayout baloon = null;
	private final int PIN_SIZE = 30;

	public PinLayout(Context context) {
		super(context);
	}

	public PinLayout(Context context, String title) {
		super(context);
		this.imageView = new ImageView(context);
		addView(this.imageView, new LayoutParams(getPinSize(), getPinSize()));

		this.baloon = new BaloonLayout(context);
		addView(this.baloon, new LayoutParams(this.baloon.getBaloonWidth(),
				this.baloon.getBaloonHeight()));
		// At construction the layout has no params yet, so only the visibility, z-order and pin
		// image steps take effect.
		hideBallon();
	}

	public void hideBallon() {
		this.baloon.setVisibility(View.INVISIBLE);
		this.imageView.setVisibility(View.VISIBLE);
		resetSelectedPinLayout();
		resetLayoutSize();
		this.bringChildToFront(imageView);
		this.baloon.setBackgroundColor(getResources().getColor(
				android.R.color.transparent));
		setUnselected();
	}

	private void resetLayoutSize() {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this
				.getLayoutParams();
		if (params != null) {
			params.height = PIN_SIZE;
			params.width = PIN_SIZE;
			// Undoes the shifts made in setupBaloonLayout: with a 200 by 80 balloon, a layout
			// shown at left 0, top 220 returns to left 100, top 300, size 30 by 30.
			params.topMargin += baloon.getBaloonHeight();
			params.leftMargin += baloon.getBaloonWidth() / 2;
			params.rightMargin += baloon.getBaloonWidth();
			this.setLayoutParams(params);
		}
	}

	private void resetSelectedPinLayout() {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.imageView
				.getLayoutParams();
		if (params != null) {
			params.topMargin = 0;
			params.leftMargin = 0;
			this.imageView.setLayoutParams(params);
		}
	}

	public void showBallon() {
		this.baloon.setVisibility(View.VISIBLE);
		setSelected();
		setupBaloonLayout();
		// Raises the whole pin above sibling pins in the parent so the open balloon is not
		// covered.
		this.bringToFront();
	}

	public void setBaloonInfo(String name, String category, String id) {
		this.baloon.setTitle(name);

		if (category != null)
			this.baloon.setDescription(category);

		if (id != null)
			this.baloon.setBrand(id);
	}

	public void setSelected() {
		this.imageView.setImageResource(R.drawable.pin_selected);
	}

	public void setUnselected() {
		this.imageView.setImageResource(R.drawable.pin_unselected);
	}

	// Enlarges this layout to hold the balloon above the pin
	private void setupBaloonLayout() {
		LayoutParams baloonParams = (RelativeLayout.LayoutParams) this.baloon
				.getLayoutParams();
		LayoutParams params = (RelativeLayout.LayoutParams) this
				.getLayoutParams();
		// Unlike resetLayoutSize there is no null check, so the pin must already hold
		// RelativeLayout params from its parent.
		params.leftMargin -= baloonParams.width / 2;
		params.topMargin -= baloonParams.height;
		params.rightMargin -= baloonParams.width;
		// Height grows by the balloon height plus 20, so a 30 pixel pin becomes 30 + 80 + 20 =
		// 130.
		params.height += baloonParams.height + 20;
		params.width = baloonParams.width;
		this.setLayoutParams(params);

		LayoutParams pinParams = (RelativeLayout.LayoutParams) this.imageView
				.getLayoutParams();
		pinParams.topMargin = baloonParams.height;
		pinParams.leftMargin = baloonParams.width / 2;
		this.imageView.setLayoutParams(pinParams);
	}

	public int getPinSize() {
		return PIN_SIZE;
	}
}

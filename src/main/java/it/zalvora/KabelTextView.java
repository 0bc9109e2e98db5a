/*
 * Gives every instance, whether built in code or inflated from a layout, one shared typeface. The
 * typeface is loaded from the asset font when the first view is constructed.
 */
package it.zalvora;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView in the app's font.
 */
public class KabelTextView extends TextView {

	/** Read from the assets once, on the first view, and shared by all. */
	private static Typeface kabel;

	public KabelTextView(Context context) {
		super(context);
		setKabelTypeface(context);
	}

	public KabelTextView(Context context, AttributeSet attrs) {
		// The XML attributes are applied first, so the typeface set below replaces any font they
		// chose.
		super(context, attrs);
		setKabelTypeface(context);
	}

	private void setKabelTypeface(Context context) {
		if (kabel == null)
			kabel = Typeface.createFromAsset(context.getAssets(), "fonts/KabelLTStd-Book.otf");
		setTypeface(kabel);
	}
}

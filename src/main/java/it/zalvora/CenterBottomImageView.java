/*
 * An ImageView that re-installs a caller-supplied Matrix as its image matrix every time its frame
 * is set, before the base class updates its bounds.
 */
package it.zalvora;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CenterBottomImageView extends ImageView {

	public CenterBottomImageView(Context context) {
		super(context);
	}

	public CenterBottomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CenterBottomImageView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * Null means no custom transform, so setFrame only delegates to the base class.
	 */
	private Matrix matrix = null;

	public void setMatrix(Matrix matrix) {
		this.matrix = matrix;
	}

	@Override
	protected boolean setFrame(int l, int t, int r, int b) {
		// apply a copy of the stored matrix, if one was set
		if (matrix!=null){
			// A new Matrix built from the stored one is passed, so the stored instance itself is
			// never handed to the view.
			Matrix copy = new Matrix(matrix);
			this.setImageMatrix(copy); // call ImageView.setImageMatrix()
		}
		return super.setFrame(l, t, r, b);
	}

}

/*
 * Stand-in for the customised PhotoView attacher that the map was built on, which is not here
 * (the served PhotoView lacks these members). Written from MapActivity's calls: it fits the map
 * in its view, lets the user drag and pinch it within bounds, and moves the map's pins with it.
 */
package uk.co.senab.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.List;

public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {

	public interface OnMatrixChangedListener {
		void onMatrixChanged(RectF rect);
	}

	private static final float MIN_SCALE = 1f;
	private static final float MAX_SCALE = 3f;

	private final ImageView imageView;
	private final List<RelativeLayout> pins;
	private final Matrix baseMatrix = new Matrix();
	private final Matrix suppMatrix = new Matrix();
	private final Matrix drawMatrix = new Matrix();
	private final GestureDetector gestureDetector;
	private final ScaleGestureDetector scaleDetector;
	private OnMatrixChangedListener listener;

	public PhotoViewAttacher(ImageView imageView, List<RelativeLayout> pins) {
		this.imageView = imageView;
		this.pins = pins;
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		imageView.setOnTouchListener(this);
		imageView.addOnLayoutChangeListener(this);
		gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				suppMatrix.postTranslate(-distanceX, -distanceY);
				apply();
				return true;
			}
		});
		scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				float scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, getScale() * detector.getScaleFactor()));
				zoomTo(scale, detector.getFocusX(), detector.getFocusY(), PhotoViewAttacher.this.imageView);
				return true;
			}
		});
		update();
	}

	public void setOnMatrixChangeListener(OnMatrixChangedListener listener) {
		this.listener = listener;
	}

	public ImageView getImageView() {
		return imageView;
	}

	/**
	 * The user's zoom: 1 shows the whole map fitted in the view.
	 */
	public float getScale() {
		float[] values = new float[9];
		suppMatrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	public float getMaxScale() {
		return MAX_SCALE;
	}

	/**
	 * Fits the drawable in the view again, at scale 1.
	 */
	public void update() {
		Drawable drawable = imageView.getDrawable();
		int width = imageView.getWidth();
		int height = imageView.getHeight();
		baseMatrix.reset();
		if (drawable != null && width > 0 && height > 0)
			baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()), new RectF(0, 0, width, height), Matrix.ScaleToFit.CENTER);
		suppMatrix.reset();
		apply();
	}

	/**
	 * Zooms to scale around the focal point, in the view's coordinates, at once.
	 */
	public void zoomTo(float scale, float focalX, float focalY, View v) {
		// The view argument is ignored and the new scale is applied in one step, whereas
		// PhotoView's own zoomTo animates toward it.
		float factor = scale / getScale();
		suppMatrix.postScale(factor, factor, focalX, focalY);
		float[] values = new float[9];
		suppMatrix.getValues(values);
		values[Matrix.MSCALE_X] = scale;
		values[Matrix.MSCALE_Y] = scale;
		suppMatrix.setValues(values);
		apply();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only pinch and drag are handled here. PhotoView's own attacher also zooms on a double
		// tap and keeps a flung image moving.
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		return true;
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop)
			update();
	}

	/**
	 * Keeps the map within the view, shows it, places the pins and tells the listener.
	 */
	private void apply() {
		RectF rect = getDisplayRect();
		if (rect != null) {
			suppMatrix.postTranslate(boundsShift(rect.left, rect.right, imageView.getWidth()), boundsShift(rect.top, rect.bottom, imageView.getHeight()));
			rect = getDisplayRect();
		}
		imageView.setImageMatrix(drawMatrix);

		for (RelativeLayout pin : pins) {
			@SuppressWarnings("unchecked")
			List<Integer> coords = (List<Integer>) pin.getTag();
			float[] point = { coords.get(0), coords.get(1) };
			drawMatrix.mapPoints(point);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) pin.getLayoutParams();
			params.leftMargin = imageView.getLeft() + Math.round(point[0]);
			params.topMargin = imageView.getTop() + Math.round(point[1]);
			pin.setLayoutParams(params);
		}

		if (listener != null && rect != null)
			listener.onMatrixChanged(rect);
	}

	/**
	 * A side smaller than the view is centred, a larger one may not leave a gap at either edge.
	 */
	private static float boundsShift(float start, float end, int viewSize) {
		if (end - start <= viewSize)
			return (viewSize - (end - start)) / 2 - start;
		if (start > 0)
			return -start;
		if (end < viewSize)
			return viewSize - end;
		return 0;
	}

	private RectF getDisplayRect() {
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(suppMatrix);
		Drawable drawable = imageView.getDrawable();
		if (drawable == null)
			return null;
		RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		drawMatrix.mapRect(rect);
		return rect;
	}
}

/*
 * Loads shop entities from FOVApi on a background thread, then on the UI thread creates one pin
 * view per shop inside the relative layout and hands those views, with the map image, to a
 * PhotoViewAttacher for zooming. Tapping a pin either zooms to maximum scale near it and marks it
 * as waiting, or, when already at maximum scale, moves the balloon to it. MatrixChangeListener
 * shows or hides the active pin's balloon as the scale changes, and shows the waiting pin's
 * balloon once the zoomed rect lines up with mainRect. activePin, waitingPin, mapAttacher and
 * mainRect are shared between the click handler and the listener.
 */
package it.zalvora.android.fov.activities;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.googlecode.androidannotations.annotations.Background;
import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.UiThread;
import com.googlecode.androidannotations.annotations.ViewById;

import it.zalvora.CenterBottomImageView;
import it.zalvora.KabelTextView;
import it.zalvora.android.fov.H;
import it.zalvora.android.fov.R;
import it.zalvora.android.fov.api.FOVApi;
import it.zalvora.android.fov.map.PinLayout;
import it.zalvora.android.fov.map.Shop;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.senab.photoview.PhotoViewAttacher;

@EActivity(R.layout.map)
public class MapActivity extends BaseActivity {

	/**
	 * Filled by network in the background and read by ui, which network calls only after its loop
	 * ends.
	 */
	private List<Shop> data = new ArrayList<Shop>();
	private List<MapPin> pins = new ArrayList<MapPin>();

	/**
	 * The pin whose balloon is shown: showBaloon sets it and hideBaloon clears it.
	 */
	private MapPin activePin = null;
	/**
	 * A pin tapped while not at maximum scale; its balloon waits until the zoom settles.
	 */
	private MapPin waitingPin = null;

	private PhotoViewAttacher mapAttacher;
	/**
	 * Bounds the listener compares against to detect the end of a zoom.
	 */
	private RectF mainRect = new RectF();

	/**
	 * Half of it offsets stored pin coordinates: 30 / 2 = 15.
	 */
	private final int PIN_SIZE = 30;

	@ViewById
	ImageView mapImageView;
	@ViewById
	CenterBottomImageView mapOverlay;
	@ViewById
	KabelTextView title;

	/**
	 * Linear search over pins; returns null when none matches.
	 */
	public MapPin getPin(String image_id) {
		for (MapPin pin : pins) {
			if (pin.image_id == image_id) {
				return pin;
			}
		}

		return null;
	}
	
	/**
	 * getIdentifier returns 0 when no drawable has that name.
	 */
	public static int getDrawable(Context context, String name) {
	    return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}

	@Override
	void start() {
		network();
	}

	@Background
	@Override
	void network() {
		JSONObject mapEntities = FOVApi.INSTANCE.getMapEntities();

		try {
			JSONArray entities = mapEntities.getJSONArray("entities");
			for(int i = 0; i < entities.length(); i++) {
				JSONObject shop = entities.getJSONObject(i);
				JSONObject brand = null;
				// Brand is optional: when it is missing, the Shop gets a null brand.
				try {
					brand = shop.getJSONObject("brand");
				} catch (JSONException e) {}
				// A missing name, image_id or position throws to the outer catch, ending the loop
				// but keeping the shops already added.
				data.add(new Shop(shop.getString("name"), shop.getString("image_id"), shop.getInt("pos_x"), shop.getInt("pos_y"), brand));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// ui carries @UiThread, so this call runs it on the main thread.
		ui();
	}

	@UiThread
	@Override
	void ui() {
		Context context = getApplicationContext();
		ArrayList<RelativeLayout> pinImages = new ArrayList<RelativeLayout>();

		RelativeLayout relative = (RelativeLayout) findViewById(R.id.relative);
		Rect rect = new Rect();
		mapImageView.getDrawingRect(rect);  
		// Insets top and bottom by the top padding: a rect of 0,0,720,1200 with padding 50 gives
		// 0,50,720,1150.
		mainRect = new RectF(rect.left, rect.top + relative.getPaddingTop(), rect.right, rect.bottom - relative.getPaddingTop());
		
		for (Shop shop : data) {
			// The constructor adds the pin's view to relative.
			MapPin pin = new MapPin(context, relative);
			pin.setData(shop);
			pinImages.add(pin.pinView);
			pins.add(pin);
		}

		mapAttacher = new PhotoViewAttacher(mapImageView, pinImages);
		mapAttacher.setOnMatrixChangeListener(new MatrixChangeListener());
		
		// Pins were added after the title, so it is raised again to stay above them.
		title.bringToFront();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	private class MapPin {
		PinLayout pinView;
		
		String id = null;
		String category = null;
		
		String name;
		String image_id;
		JSONObject brand = null;

		public MapPin(Context context, RelativeLayout relative) {
			// name is still null here; setData fills it, and showBaloon later passes the current
			// name.
			this.pinView = new PinLayout(context, this.name);
			this.pinView.imageView.setImageResource(R.drawable.pin_unselected);

			relative.addView(this.pinView, new RelativeLayout.LayoutParams(this.pinView.getPinSize() , this.pinView.getPinSize()));
		}

		public void showBaloon() {
			activePin = this;
			this.pinView.setBaloonInfo(name, category, id);
			this.pinView.showBallon();
		}

		public void hideBaloon() {
			activePin = null;
			this.pinView.hideBallon();
			title.bringToFront();
		}

		/**
		 * Brand values override the shop name and set id and category; a missing brand key keeps
		 * the values read before it.
		 */
		void setData(final Shop shop) {
			setCoords(shop.pos_x, shop.pos_y);
			this.name = shop.name;
			this.image_id = shop.image_id;
			this.brand = shop.brand;
			
			if (this.brand != null) {
				try {
					this.id = brand.getString("uid");
					this.name = brand.getString("name");
					this.category = brand.getString("category");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			this.pinView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					MapPin touched = getPin(image_id);

					// Tapping the pin whose balloon is already shown does nothing.
					if (!touched.equals(activePin)) {
						mapOverlay.setImageResource(android.R.color.transparent);
						
						// update is skipped when the same pin is tapped again while its zoom is
						// pending.
						if (!touched.equals(waitingPin)) {
							mapAttacher.update();
						}
						
						if (mapAttacher.getScale() != mapAttacher.getMaxScale()) {
							float[] values = new float[9];
							Matrix matrix = mapAttacher.getImageView().getImageMatrix();
							matrix.getValues(values);
							// The matrix's x and y scale turn image pixel positions into the zoom
							// focus.
							float scaleX = values[Matrix.MSCALE_X];
							float scaleY = values[Matrix.MSCALE_Y];
							
							int zoomHelperX = 0;
							int zoomHelperY = 0;
							
							H.d(Integer.toString(shop.pos_x));
							H.d(Integer.toString(shop.pos_y));
							// shift the zoom focus for pins near the map edges
							if (shop.pos_x < 360)
								zoomHelperX = -100;
							if (shop.pos_x > 1100)
								zoomHelperX = 200;
							if (shop.pos_y < 200)
								zoomHelperY = -150;
							if (shop.pos_y > 1300)
								zoomHelperY = 300;
							
							// Example: pos_x 300 shifts to 200, and at scaleX 0.5 the focus x is
							// 100.
							mapAttacher.zoomTo(mapAttacher.getMaxScale(), (shop.pos_x + zoomHelperX) * scaleX, (shop.pos_y + zoomHelperY) * scaleY,  v);
							waitingPin = getPin(image_id);
						}
						else {
							if (activePin != null) {
								activePin.hideBaloon();
							}

							if (touched != null) {
								touched.showBaloon();
							}
						}

						// For image_id "12" the overlay drawable is map_12, drawn with the map's
						// current matrix so it lines up.
						String image_name = String.format("map_%s", image_id);
						mapOverlay.setMatrix(mapAttacher.getImageView().getImageMatrix());
						mapOverlay.setImageResource(getDrawable(getApplicationContext(), image_name));
					}
				}
			});
		}

		void setCoords(int x, int y) {
			ArrayList<Integer> coords = new ArrayList<Integer>();
			// Stores the top-left corner as the tag [x, y]: x = 100 becomes 85.
			coords.add(Math.round(x - (PIN_SIZE / 2)));
			coords.add(Math.round(y - (PIN_SIZE / 2)));

			this.pinView.setTag(coords);
		}
	}

	private class MatrixChangeListener implements PhotoViewAttacher.OnMatrixChangedListener {
		public void onMatrixChanged(RectF rect) {
			if (activePin != null) {
				// hideBaloon clears activePin, so later matrix changes skip this block until a
				// balloon is shown again.
				if (mapAttacher.getScale() == mapAttacher.getMaxScale()) {
					activePin.showBaloon();
					
				}
				else {
					activePin.hideBaloon();
				}
			}
			
			// Extends the rect by 30 and truncates: a bottom of 1120.4 becomes 1150.
			float bottom = (int)(rect.bottom + 30);
			float top = (int)(rect.top - 30);
			
			// The waiting pin is cleared after showing, so its balloon opens only once.
			if (rect.left < 4 && bottom == mainRect.bottom && rect.right == mainRect.right && top == mainRect.top) {
				if (waitingPin != null) {					
					waitingPin.showBaloon();
					waitingPin = null;
				}
			}
		}
	}
}

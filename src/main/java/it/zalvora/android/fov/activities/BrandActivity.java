/*
 * Detail screen for one brand, opened with brandId and categoryId extras. start opens the database
 * manager, shows a progress dialog, picks the category background and looks up a saved wishlist
 * entry for the brand. It then calls network, which fetches the brand JSON and hands it to ui; ui
 * fills the title, description, logo and back label before dismissing the dialog. The stored brand
 * object also feeds sharing and the favorites toggle, which adds or removes the wishlist row and
 * keeps w in step with it.
 */
package it.zalvora.android.fov.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.googlecode.androidannotations.annotations.Click;
import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.Extra;
import com.googlecode.androidannotations.annotations.ViewById;
import com.nostra13.universalimageloader.core.ImageLoader;

import it.zalvora.KabelTextView;
import it.zalvora.android.fov.H;
import it.zalvora.android.fov.R;
import it.zalvora.android.fov.api.FOVApi;
import it.zalvora.android.fov.db.DatabaseManager;
import it.zalvora.android.fov.model.WishlistModel;

import org.json.JSONException;
import org.json.JSONObject;

@EActivity(R.layout.brand)
public class BrandActivity extends BackActivity {

	@Extra
	String brandId;

	@Extra
	String categoryId;

	@ViewById
	ImageView logo;

	@ViewById
	ImageView background;

	@ViewById
	TextView description;

	@ViewById
	Button back;

	@ViewById
	KabelTextView title;

	@ViewById
	ImageView faves;

	@ViewById
	ListView list;

	private JSONObject brand;

	private ProgressDialog pd;

	/**
	 * Saved wishlist row for this brand, or null when the brand is not saved; favesClicked flips
	 * between the two.
	 */
	private WishlistModel w;

	@Override
	void start() {
		DatabaseManager.init(this);
		pd = H.INSTANCE.pd(this);
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/KabelLTStd-Book.otf");
		back.setTypeface(tf);

		// The drawable is looked up by name, e.g. categoryId "3" resolves b_3; getIdentifier gives
		// 0 when no such drawable exists.
		background.setImageResource(getResources().getIdentifier("b_" + categoryId, "drawable", getPackageName()));

		// brandId must parse as an integer or parseInt throws NumberFormatException; a non-null
		// result means the brand is already in the wishlist.
		w = DatabaseManager.getInstance().getWishlist(Integer.parseInt(brandId));

		if (w != null)
			faves.setImageResource(R.drawable.faves_selected);

		network();
	}

	@Override
	void network() {
		brand = FOVApi.INSTANCE.getBrandById(brandId);

		ui();

	}

	@Override
	void ui() {
		try {
			// Expects category_name at the top level and name, description and image under brand;
			// a missing key skips the rest of the block, but the dialog is still dismissed below.
			back.setText(brand.getString("category_name"));
			title.setText(brand.getJSONObject("brand").getString("name"));
			description.setText(brand.getJSONObject("brand").getString("description"));
			ImageLoader.getInstance().displayImage(brand.getJSONObject("brand").getString("image"), logo);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		pd.dismiss();

	}

	@Override
	String getWindowTitle() {
		return "";
	}

	@Click
	void shareClicked() {
		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");

		try {
			sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, brand.getJSONObject("brand").getString("url"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		startActivity(Intent.createChooser(sharingIntent, "Condividi con"));
	}

	@Click
	void favesClicked(View view) {
		if (w != null) {
			faves.setImageResource(R.drawable.faves_active);
			DatabaseManager.getInstance().removeWishlist(w);
			w = null;
		} else {
			try {
				w = new WishlistModel();
				w.setDescription(brand.getJSONObject("brand").getString("description"));
				w.setLogo(brand.getJSONObject("brand").getString("image"));
				w.setTitle(brand.getJSONObject("brand").getString("name"));
				w.setCategoryId(categoryId);
				w.setId(Integer.parseInt(brandId));
			} catch (JSONException e) {
				e.printStackTrace();
				// Resetting w keeps the toggle in the not-saved state when the brand JSON lacks a
				// field, so nothing is written to the database.
				w = null;
				return;
			}
			((ImageView) view).setImageResource(R.drawable.faves_selected);
			DatabaseManager.getInstance().addWishlist(w);
		}
	}

}

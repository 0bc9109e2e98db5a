/*
 * Shows promotions as a list. start opens a progress dialog and calls network, which fetches
 * promotions from FOVApi, turns each into a map of title, image and description, and then calls
 * ui. ui binds the rows with a SimpleAdapter, loads each image URL through ImageLoader and
 * dismisses the dialog.
 */
package it.zalvora.android.fov.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.googlecode.androidannotations.annotations.Click;
import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.ViewById;
import com.nostra13.universalimageloader.core.ImageLoader;

import it.zalvora.android.fov.H;
import it.zalvora.android.fov.R;
import it.zalvora.android.fov.api.FOVApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

@EActivity(R.layout.offers)
public class OffersActivity extends BaseActivity {

	private JSONArray promotions;
	private ProgressDialog pd;

	@ViewById
	ListView list;

	/**
	 * Row keys match the adapter's from-array; "title" comes from brand_name.
	 */
	List<Map<String, String>> data = new ArrayList<Map<String, String>>();

	@Override
	void start() {
		pd = H.INSTANCE.pd(this);
		network();
	}

	@Override
	void network() {
		try {
			promotions = FOVApi.INSTANCE.promotions().getJSONArray("promotions");
			
			// A JSONException ends the loop, keeping the rows added so far; ui still runs.
			for (int i = 0; i < promotions.length(); i++) {
				// A final copy of the index, so the anonymous map initializer can read it.
				final int j = i;
				data.add(new HashMap<String, String>() {
					{
						put("description", promotions.getJSONObject(j).getString("description"));
						put("image", promotions.getJSONObject(j).getString("image"));
						put("title", promotions.getJSONObject(j).getString("brand_name"));
					}
				});
			}

		} catch (JSONException e) {e.printStackTrace();}

		ui();
	}

	@Override
	void ui() {
		SimpleAdapter adapter = new SimpleAdapter(this, data, R.layout.offer_item, 
				new String[]{"title", "image", "description"}, new int[]{R.id.title, R.id.background, R.id.description });

		adapter.setViewBinder(new SimpleAdapter.ViewBinder() {
			public boolean setViewValue(View view, Object data, String textRepresentation) {
				// Returning true skips the default binding for the image view; false lets
				// SimpleAdapter set the title and description text.
				if (view.getId() == R.id.background) {
					ImageLoader.getInstance().displayImage((String)data, (ImageView) view);
					return true;
				}

				return false;
			}
		});

		// The header is added before setAdapter.
		list.addHeaderView(H.drawEmptyHeader(this));
		list.setAdapter(adapter);
		pd.dismiss();
	}
	
	@Click
	void backClicked() {
		startActivity(new Intent(this, HomeActivity_.class));
	}
}

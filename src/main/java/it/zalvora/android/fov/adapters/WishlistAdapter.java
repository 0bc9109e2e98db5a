/*
 * Binds a list of wishlist models to list rows, alternating two row layouts by position parity.
 * Each row shows the model's title and description, a background drawable picked by category id,
 * and a logo handed to the shared ImageLoader.
 */
package it.zalvora.android.fov.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import it.zalvora.KabelTextView;
import it.zalvora.android.fov.R;
import it.zalvora.android.fov.model.WishlistModel;

import java.util.List;

public class WishlistAdapter extends BaseAdapter {

	// Declare Variables
	private Context context;
	private LayoutInflater mInflater;
	private List<WishlistModel> data;

	public WishlistAdapter(Context context, List<WishlistModel> items) {
		this.context = context;
		this.mInflater = LayoutInflater.from(this.context);
		this.data = items;
	}

	@Override
	public int getCount() {
		return this.data.size();
	}

	@Override
	public Object getItem(int position) {
		return this.data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so ids shift whenever items are inserted or removed
		// ahead of a row.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		View row = null;
		// A row is inflated fresh on each call with no parent; position 0 takes the even layout, 1
		// the odd one, 2 the even one again.
		if (position % 2 == 0) {
			row = mInflater.inflate(R.layout.wishlist_item_even, null);
		} else {
			row = mInflater.inflate(R.layout.wishlist_item_odd, null);
		}

		ImageView logo = (ImageView) row.findViewById(R.id.logo);
		ImageView background = (ImageView) row.findViewById(R.id.background);
		KabelTextView title = (KabelTextView) row.findViewById(R.id.title);
		TextView description = (TextView) row.findViewById(R.id.description);

		WishlistModel w = this.data.get(position);

		title.setText(w.getTitle());
		description.setText(w.getDescription());
		// Looks up a drawable named b_ plus the category id, so id 3 gives b_3; getIdentifier
		// returns 0 when no such drawable exists.
		background.setImageResource(context.getResources().getIdentifier(
				"b_" + w.getCategoryId(), "drawable", context.getPackageName()));
		
		ImageLoader.getInstance().displayImage(w.getLogo(), logo);
		return row;
	}
}

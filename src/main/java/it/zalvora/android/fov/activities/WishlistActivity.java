/*
 * Lists the saved wishlist entries from the local database. start highlights the wishlist tab,
 * initializes DatabaseManager, reads every entry and shows them through WishlistAdapter below an
 * empty header. Tapping an entry opens BrandActivity_ with its brand and category ids.
 */
package it.zalvora.android.fov.activities;

import android.content.Intent;
import android.widget.ImageButton;
import android.widget.ListView;

import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.ItemClick;
import com.googlecode.androidannotations.annotations.ViewById;

import it.zalvora.android.fov.H;
import it.zalvora.android.fov.R;
import it.zalvora.android.fov.adapters.WishlistAdapter;
import it.zalvora.android.fov.db.DatabaseManager;
import it.zalvora.android.fov.model.WishlistModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@EActivity(R.layout.wishlist)
public class WishlistActivity extends BaseActivity {

	/*
	 * VARIABLES ============================================================================================================================
	 */

	@ViewById
	ListView list;
	/**
	 * Its image marks this tab as selected.
	 */
	@ViewById
	ImageButton wishlist;

	List<Map<String, String>> data = new ArrayList<Map<String, String>>();

	/*
	 * ABSTRACT ============================================================================================================================
	 */

	@Override
	void start() {
		wishlist.setImageResource(R.drawable.wishlist_selected);

		// Must run before getInstance, so the manager has this context.
		DatabaseManager.init(this);
		List<WishlistModel> _wishlist = DatabaseManager.getInstance().getAllWishLists();
		
		WishlistAdapter adapter = new WishlistAdapter(WishlistActivity.this, _wishlist);
		// The header takes list position 0 ahead of the adapter rows.
		list.addHeaderView(H.drawEmptyHeader(this));
		list.setAdapter(adapter);
	}

	@Override
	void network() {}
	@Override
	void ui() {}

	/*
	 * CLICKS ============================================================================================================================
	 */

	@ItemClick
	void listItemClicked(WishlistModel item) {
		// The empty header row has no item.
		if (item == null)
			return;
		Intent intent = new Intent(this, BrandActivity_.class);
		// Both ids are passed as strings: an id of 7 becomes "7".
		intent.putExtra("brandId", String.valueOf(item.getId()));
		intent.putExtra("categoryId", String.valueOf(item.getCategoryId()));
		startActivity(intent);
	}
}

/*
 * Tests the brand flow against the served data: from home to the category list, then a category's
 * brands, one brand's page, sharing it, and starring it into the wishlist. jeansRiva walks the
 * shared path and checks each step's content along the way, so every test starts from the same
 * loaded brand page.
 */
package it.zalvora.android.fov.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import it.zalvora.android.fov.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrandsTest {

	static String text(android.app.Activity screen, int view) {
		return ((TextView) screen.findViewById(view)).getText().toString();
	}

	/** Home, Marchi, the first category, its second brand. */
	static BrandActivity_ jeansRiva() throws Exception {
		CategoriesActivity_ categories = Screens.next(AppTest.clicked(AppTest.home(), R.id.gotoBrands), CategoriesActivity_.class);
		// Asserted at once, so the category list must be complete when setup returns. The brand
		// list below fills later and is polled instead.
		assertEquals(8, categories.list.getCount());
		// performItemClick takes list positions: 0 here is the first category, and 1 below is the
		// second brand.
		shadowOf(categories.list).performItemClick(0);
		BrandsActivity_ brands = Screens.next(categories, BrandsActivity_.class);
		Screens.waitFor(() -> brands.list.getCount() == 2);
		assertEquals("ABBIGLIAMENTO & ACCESSORI", text(brands, R.id.back));
		assertEquals(R.drawable.b_1, shadowOf(brands.background.getDrawable()).getCreatedFromResId());
		shadowOf(brands.list).performItemClick(1);
		return brandPage(brands);
	}

	static BrandActivity_ brandPage(android.app.Activity from) throws Exception {
		BrandActivity_ brand = Screens.next(from, BrandActivity_.class);
		// The title stays empty until the brand's details arrive, so a non-empty title marks the
		// page as loaded.
		Screens.waitFor(() -> brand.title.getText().length() > 0);
		return brand;
	}

	@Test
	public void categoryListsItsBrandsAndABrandShowsItsPage() throws Exception {
		BrandActivity_ brand = jeansRiva();
		assertEquals("Jeans Riva", brand.title.getText().toString());
		assertEquals("Denim e casual per tutta la famiglia.", brand.description.getText().toString());
		assertEquals("Abbigliamento & Accessori", brand.back.getText().toString());
		// The logo arrives separately from the text, so it is polled on its own.
		Screens.waitFor(() -> brand.logo.getDrawable() != null);
		brand.back.performClick();
		// Back finishes the page rather than starting another screen.
		assertEquals(true, brand.isFinishing());
	}

	@Test
	public void shareOffersTheBrandsUrl() throws Exception {
		BrandActivity_ brand = jeansRiva();
		brand.findViewById(R.id.share).performClick();
		Intent chooser = shadowOf(brand).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the share intent in EXTRA_INTENT, so the URL is read from the inner
		// intent.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("http://www.mall.example/marchi/jeans-riva", share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void starKeepsTheBrandInTheWishlist() throws Exception {
		BrandActivity_ brand = jeansRiva();
		// The faves button is clicked three times (star, unstar, star). The drawable is checked
		// after the first two clicks, and the brand ends up saved.
		brand.faves.performClick();
		assertEquals(R.drawable.faves_selected, shadowOf(brand.faves.getDrawable()).getCreatedFromResId());
		brand.faves.performClick();
		assertEquals(R.drawable.faves_active, shadowOf(brand.faves.getDrawable()).getCreatedFromResId());
		brand.faves.performClick();
		brand.finish();

		WishlistActivity_ wishlist = Screens.start(WishlistActivity_.class, null);
		ListView list = wishlist.list;
		assertEquals(2, list.getCount()); // the empty header and the brand
		// Position 0 is the empty header, so clicking it must open nothing.
		shadowOf(list).performItemClick(0);
		assertNull(shadowOf(wishlist).getNextStartedActivity());
		shadowOf(list).performItemClick(1);
		BrandActivity_ again = brandPage(wishlist);
		// The reopened page takes its brand and category ids, as strings, from the saved row.
		assertEquals("12", again.brandId);
		assertEquals("1", again.categoryId);
		assertEquals(R.drawable.faves_selected, shadowOf(again.faves.getDrawable()).getCreatedFromResId());
	}
}

/*
 * Checks that the offers screen lists the served promotions under an empty header, and that its
 * back button starts the home screen.
 */
package it.zalvora.android.fov.activities;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import it.zalvora.android.fov.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OffersTest {

	@Test
	public void offersListsThePromotionsAndBackOpensHome() throws Exception {
		OffersActivity_ offers = Screens.next(AppTest.clicked(AppTest.home(), R.id.gotoOffers), OffersActivity_.class);
		Screens.waitFor(() -> offers.list.getCount() == 3); // the empty header and two promotions
		// Position 2 is the second promotion. getView builds the row directly, so no layout pass
		// is needed.
		View row = offers.list.getAdapter().getView(2, null, offers.list);
		assertEquals("Sport Vetta", ((TextView) row.findViewById(R.id.title)).getText().toString());
		assertEquals("Scarpe da corsa: il secondo paio a metà prezzo.", ((TextView) row.findViewById(R.id.description)).getText().toString());
		offers.findViewById(R.id.back).performClick();
		// Fails unless back recorded a start of HomeActivity_.
		Screens.next(offers, HomeActivity_.class);
	}
}

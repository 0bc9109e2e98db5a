/*
 * Robolectric navigation tests. Each one starts a screen through Screens, clicks views, and checks
 * the Intent that each click records for the next screen, or that no Intent was recorded. Tabs are
 * checked by the resource id their drawable was created from. The other test classes reuse these
 * static helpers.
 */
package it.zalvora.android.fov.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageButton;

import it.zalvora.android.fov.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	static void assertTabSelected(Activity screen, int tab, int drawable) {
		assertEquals(drawable, shadowOf(((ImageButton) screen.findViewById(tab)).getDrawable()).getCreatedFromResId());
	}

	static HomeActivity_ home() throws Exception {
		return Screens.start(HomeActivity_.class, null);
	}

	/** Each view, clicked in turn, starts the screen at the same place. */
	static void assertOpens(Activity screen, int[] views, Class<?>... screens) {
		for (int i = 0; i < views.length; i++) {
			// getNextStartedActivity consumes the intent it returns, so each click is matched only
			// against its own start. screens must be at least as long as views.
			screen.findViewById(views[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void splashHandsOnToHome() throws Exception {
		SplashScreenActivity_ splash = Screens.start(SplashScreenActivity_.class, new Intent(Intent.ACTION_MAIN));
		// The handover is asynchronous, so the test polls until the splash is finishing before
		// reading the intent it recorded.
		Screens.waitFor(() -> splash.isFinishing());
		HomeActivity_ home = Screens.next(splash, HomeActivity_.class);
		assertTabSelected(home, R.id.home, R.drawable.home_selected);
	}

	@Test
	public void splashLeftWithBackOpensNothing() throws Exception {
		SplashScreenActivity_ splash = Screens.start(SplashScreenActivity_.class, new Intent(Intent.ACTION_MAIN));
		// Leaving the splash early must cancel its handover.
		splash.onBackPressed();
		// Sleeps 4.5 s so that any delayed start would already have been recorded; none may
		// appear.
		Thread.sleep(4500);
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void homeButtonsOpenTheirScreens() throws Exception {
		assertOpens(home(), new int[] { R.id.gotoBrands, R.id.gotoMap, R.id.gotoOffers, R.id.gotoSpecials },
				CategoriesActivity_.class, MapActivity_.class, OffersActivity_.class, SpecialContentsActivity_.class);
	}

	@Test
	public void tabsOpenTheirScreensButNotTheCurrentOne() throws Exception {
		HomeActivity_ home = home();
		// Clicking the current screen's tab must start nothing. The null result also leaves
		// nothing queued for assertOpens.
		home.findViewById(R.id.home).performClick();
		assertNull(shadowOf(home).getNextStartedActivity());
		assertOpens(home, new int[] { R.id.arrive, R.id.social, R.id.newsletter, R.id.wishlist },
				HowtoArriveActivity_.class, SocialActivity_.class, NewsletterActivity_.class, WishlistActivity_.class);
	}

	@Test
	public void socialButtonOpensItsPage() throws Exception {
		SocialActivity_ social = Screens.start(SocialActivity_.class, null);
		assertTabSelected(social, R.id.social, R.drawable.social_selected);
		social.findViewById(R.id.facebook).performClick();
		Intent page = shadowOf(social).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("https://www.facebook.com/sample.mall", page.getDataString());
	}

	@Test
	public void howToArriveOpensWithItsTabSelected() throws Exception {
		// clicked returns the same screen, so the click chains straight into Screens.next.
		HowtoArriveActivity_ arrive = Screens.next(clicked(home(), R.id.arrive), HowtoArriveActivity_.class);
		assertTabSelected(arrive, R.id.arrive, R.drawable.comearrivare_selected);
	}

	static Activity clicked(Activity screen, int view) {
		screen.findViewById(view).performClick();
		return screen;
	}
}

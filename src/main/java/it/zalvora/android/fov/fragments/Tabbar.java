/*
 * Bottom tab bar fragment whose five click handlers each open one screen, unless the hosting
 * activity is already that screen.
 */
package it.zalvora.android.fov.fragments;

import android.app.Fragment;
import android.content.Intent;

import com.googlecode.androidannotations.annotations.Click;
import com.googlecode.androidannotations.annotations.EFragment;

import it.zalvora.android.fov.R;
import it.zalvora.android.fov.activities.HomeActivity_;
import it.zalvora.android.fov.activities.HowtoArriveActivity_;
import it.zalvora.android.fov.activities.NewsletterActivity_;
import it.zalvora.android.fov.activities.SocialActivity_;
import it.zalvora.android.fov.activities.WishlistActivity_;

@EFragment(R.layout.tabbar)
public class Tabbar extends Fragment {

	/**
	 * With no id given, AndroidAnnotations binds each handler to the view whose id is the method
	 * name minus the Clicked suffix, here home.
	 */
	@Click
	void homeClicked() {
		// Comparing the host's exact class stops a second copy of the current screen from being
		// stacked; the generated underscore subclasses are what gets started, so they are what the
		// host's class matches.
		if (getActivity().getClass() != HomeActivity_.class)
			startActivity(new Intent(getActivity(), HomeActivity_.class));
	}

	@Click
	void arriveClicked() {
		if (getActivity().getClass() != HowtoArriveActivity_.class)
			startActivity(new Intent(getActivity(), HowtoArriveActivity_.class));
	}

	@Click
	void socialClicked() {
		if (getActivity().getClass() != SocialActivity_.class)
			startActivity(new Intent(getActivity(), SocialActivity_.class));
	}

	@Click
	void newsletterClicked() {
		if (getActivity().getClass() != NewsletterActivity_.class)
			startActivity(new Intent(getActivity(), NewsletterActivity_.class));
	}

	@Click
	void wishlistClicked() {
		if (getActivity().getClass() != WishlistActivity_.class)
			startActivity(new Intent(getActivity(), WishlistActivity_.class));
	}
}

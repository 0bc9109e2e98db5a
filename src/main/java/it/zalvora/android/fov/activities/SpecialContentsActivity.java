/*
 * Sign-up screen for the special contents, built on the shared newsletter form and its field
 * checks. A valid send submits once and records it in isSubscribedSpecials, which is separate from
 * the newsletter's own flag.
 */
package it.zalvora.android.fov.activities;

import android.graphics.Color;

import com.googlecode.androidannotations.annotations.EActivity;

import it.zalvora.android.fov.H;
import it.zalvora.android.fov.R;

/**
 * The sign-up for the special contents, remembered under isSubscribedSpecials.
 */
@EActivity(R.layout.special_newsletter)
public class SpecialContentsActivity extends BaseNewsletterActivity {

	@Override
	int getPageColor() {
		return Color.parseColor("#E6007E");
	}

	@Override
	void sendClicked() {
		// The flag is checked first, so a repeat send only shows the notice: it neither checks the
		// fields nor submits again.
		if (preferences.isSubscribedSpecials().get())
			H.showMessage(this, "Sei giá iscritto ai contenuti speciali");
		else if (checkFields()) {
			subscribe();
			H.showMessage(this, "Iscrizione avvenuta con successo");
			preferences.edit().isSubscribedSpecials().put(true).apply();
		}
	}
}

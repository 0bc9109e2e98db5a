/*
 * Tests both sign-up forms against the server, whose subscriptions list records each form it
 * receives. A send is refused, with nothing sent, for missing privacy consent, then for empty
 * fields, then for a bad email. A good send reaches the server once and sets only its own form's
 * flag, and a repeat send is refused.
 */
package it.zalvora.android.fov.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import it.zalvora.android.fov.R;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewsletterTest {
	private List<Map<String, String>> received;

	@Before
	public void clearServer() throws Exception {
		// The list belongs to the server shared across tests, so it is cleared before each test to
		// count only that test's sends.
		received = Screens.server().subscriptions;
		received.clear();
	}

	static void fill(BaseNewsletterActivity form, String email) {
		EditText[] fields = { form.name, form.surname, form.dob, form.street, form.city, form.zipcode, form.state, form.nationality, form.phone };
		for (EditText field : fields)
			field.setText(field.getHint() + " di prova");
		form.email.setText(email);
	}

	String send(BaseNewsletterActivity form) {
		form.findViewById(R.id.send).performClick();
		// The latest toast is the form's answer to this send.
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void sendIsRefusedWithoutPrivacyWithAnEmptyFieldOrABadEmail() throws Exception {
		NewsletterActivity_ form = Screens.start(NewsletterActivity_.class, null);
		fill(form, "mario.rossi@example.com");
		assertEquals("Per continuare è necessario accettare l´informativa sulla Privacy", send(form));
		// The first send was refused for consent before any field was checked. Consent is given
		// now, so the next refusal lists the hints of the two emptied fields.
		form.findViewById(R.id.privacyAccepted).performClick();
		form.phone.setText("");
		form.city.setText("");
		assertEquals("I seguenti campi sono obbligatori [Città, Telefono]", send(form));
		fill(form, "mario.rossi@");
		assertEquals("Inserire un indirizzo mail valido", send(form));
		// Sign-ups travel on a background thread, so a short pause gives any stray send time to
		// arrive before checking that none did.
		Thread.sleep(200);
		assertTrue(received.isEmpty());
		assertFalse(form.preferences.isSubscribed().get());
	}

	@Test
	public void newsletterSignUpReachesTheServerOnce() throws Exception {
		NewsletterActivity_ form = Screens.next(AppTest.clicked(AppTest.home(), R.id.newsletter), NewsletterActivity_.class);
		AppTest.assertTabSelected(form, R.id.newsletter, R.drawable.newsletter_selected);
		form.findViewById(R.id.privacyLink).performClick();
		Intent privacy = shadowOf(form).getNextStartedActivity();
		assertEquals("http://www.mall.example/website/web/app_dev.php/en/privacy", privacy.getDataString());

		fill(form, "mario.rossi@example.com");
		// R.id.f switches the gender to F. Without it M is sent, as the special-contents test
		// shows.
		form.findViewById(R.id.f).performClick();
		form.findViewById(R.id.privacyAccepted).performClick();
		assertEquals("Iscrizione avvenuta con successo", send(form));
		// The form reaches the server asynchronously, so the list is polled.
		Screens.waitFor(() -> received.size() == 1);
		assertEquals("mario.rossi@example.com", received.get(0).get("email"));
		assertEquals("Cognome di prova", received.get(0).get("surname"));
		assertEquals("F", received.get(0).get("gender"));
		assertTrue(form.preferences.isSubscribed().get());
		assertEquals("Sei giá iscritto alla newsletter", send(form));
	}

	@Test
	public void specialContentsSignUpIsRememberedOnItsOwn() throws Exception {
		SpecialContentsActivity_ form = Screens.next(AppTest.clicked(AppTest.home(), R.id.gotoSpecials), SpecialContentsActivity_.class);
		fill(form, "anna.bianchi@example.com");
		form.findViewById(R.id.privacyAccepted).performClick();
		assertEquals("Iscrizione avvenuta con successo", send(form));
		Screens.waitFor(() -> received.size() == 1);
		assertEquals("M", received.get(0).get("gender"));
		assertTrue(form.preferences.isSubscribedSpecials().get());
		// The newsletter flag stays false, because the two forms keep separate flags.
		assertFalse(form.preferences.isSubscribed().get());
		assertEquals("Sei giá iscritto ai contenuti speciali", send(form));
		// The pause makes sure the refused repeat did not send a second form.
		Thread.sleep(200);
		assertEquals(1, received.size());
	}
}

/*
 * Newsletter sign-up form. start hides the soft keyboard, marks the newsletter tab as selected and
 * calls ui, which sets the initial styling with male preselected. The M and F labels toggle
 * gender, and the privacy label must be tapped before checkFields can pass. sendClicked runs when
 * the stored isSubscribed preference is false: if checkFields returns true, it calls subscribe
 * with every field's text and then sets the preference, so later taps only show the
 * already-subscribed message.
 */
package it.zalvora.android.fov.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.googlecode.androidannotations.annotations.Click;
import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.ViewById;
import com.googlecode.androidannotations.annotations.sharedpreferences.Pref;

import it.zalvora.KabelTextView;
import it.zalvora.android.fov.FOVPreferences_;
import it.zalvora.android.fov.H;
import it.zalvora.android.fov.R;
import it.zalvora.android.fov.api.FOVApi;

import java.util.List;

@EActivity(R.layout.newsletter)
public class BaseNewsletterActivity extends BaseActivity
{
	@ViewById
	EditText name;

	@ViewById
	EditText surname;

	@ViewById
	EditText dob;

	@ViewById
	EditText street;

	@ViewById
	EditText city;

	@ViewById
	EditText zipcode;

	@ViewById
	EditText state;

	@ViewById
	EditText nationality;

	@ViewById
	EditText email;

	@ViewById
	EditText phone;

	@ViewById
	EditText cellphone;

	@ViewById
	ImageButton newsletter;

	@Pref
	FOVPreferences_ preferences;

	@ViewById
	KabelTextView subscribeTitle;

	@ViewById
	TextView m;

	@ViewById
	TextView f;

	@ViewById
	TextView privacyLink;

	/**
	 * Only ever set to true, so one tap on the privacy label satisfies checkFields for the rest of
	 * the activity's life.
	 */
	private boolean privacyAccepted;

	/**
	 * Either "M" or "F"; ui and the two label handlers keep it in step with whichever label has
	 * the page color.
	 */
	protected String gender;

	@Override
	void start()
	{
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		newsletter.setImageResource(R.drawable.newsletter_selected);
		ui();
	}

	@Override
	void network()
	{
	}

	@Override
	void ui()
	{
		privacyLink.setPaintFlags(privacyLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		subscribeTitle.setBackgroundColor(getPageColor());
		m.setTextColor(getPageColor());
		f.setTextColor(Color.parseColor("#808080"));
		gender = "M";
	}

	/**
	 * ui and the click handlers read the highlight color through this method, so an override in a
	 * subclass changes all of them together.
	 */
	int getPageColor()
	{
		return Color.parseColor("#24AEEF");
	}

	@Click
	void mClicked()
	{
		m.setTextColor(getPageColor());
		f.setTextColor(Color.parseColor("#808080"));
		gender = "M";
	}

	@Click
	void fClicked()
	{
		f.setTextColor(getPageColor());
		m.setTextColor(Color.parseColor("#808080"));
		gender = "F";
	}

	@Click
	void privacyLinkClicked()
	{
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.mall.example/website/web/app_dev.php/en/privacy"));
		startActivity(browserIntent);
	}

	@Click
	void privacyAcceptedClicked(View view)
	{
		TextView text = ((TextView) view);
		text.setTextColor(getPageColor());
		privacyAccepted = true;
	}

	@Click
	void sendClicked()
	{
		// Once the flag is true, every later tap stops here; it is written only after checkFields
		// passes and subscribe returns.
		if (preferences.isSubscribed().get())
			H.showMessage(this, "Sei giá iscritto alla newsletter");
		else
		{
			if (checkFields())
			{
				subscribe();
				H.showMessage(this, "Iscrizione avvenuta con successo");
				preferences.edit().isSubscribed().put(true).apply();
			}
		}

	}

	protected void subscribe()
	{
		FOVApi.INSTANCE.subscribe(name.getText().toString(), surname.getText().toString(), dob.getText().toString(), street.getText().toString(), city.getText().toString(), zipcode.getText().toString(), state.getText().toString(), nationality.getText().toString(), gender, email.getText().toString(), phone.getText().toString(), cellphone.getText().toString());
	}

	protected boolean checkFields()
	{

		boolean valid = false;

		// Checks run in order: privacy, then required fields, then email. Only the first failing
		// check shows its message.
		if (!privacyAccepted)
			H.showMessage(this, "Per continuare è necessario accettare l´informativa sulla Privacy");
		else
		{

			// cellphone is the one text field not passed here, so it is optional; a non-empty
			// result blocks sending, and its toString is appended to the message.
			List<String> emptyFields = H.checkEmptyEditTexts(name, surname, email, dob, city, zipcode, street, nationality, state, phone);

			if (emptyFields.size() != 0)
				H.showMessage(this, "I seguenti campi sono obbligatori " + emptyFields.toString());
			else
			{
				if (!H.isEmailValid(email))
				{
					H.showMessage(this, "Inserire un indirizzo mail valido");
				}
				else
				{
					valid = true;
				}
			}
		}

		return valid;
	}
}

/*
 * Binds the newsletter layout to behaviour inherited from BaseNewsletterActivity.
 */
package it.zalvora.android.fov.activities;

import com.googlecode.androidannotations.annotations.EActivity;

import it.zalvora.android.fov.R;

@EActivity(R.layout.newsletter)
public class NewsletterActivity extends BaseNewsletterActivity {

}

/*
 * Social links page: start highlights the social tab and applies the Kabel font from assets to all
 * six buttons. Each click handler opens a fixed profile URL through open. network and ui do
 * nothing.
 */
package it.zalvora.android.fov.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.widget.Button;
import android.widget.ImageButton;

import com.googlecode.androidannotations.annotations.Click;
import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.ViewById;

import it.zalvora.android.fov.R;

@EActivity(R.layout.social)
public class SocialActivity extends BaseActivity {
	
	@ViewById Button pinterest;
	@ViewById Button facebook;
	@ViewById Button twitter;
	@ViewById Button google;
	@ViewById Button instagram;
	@ViewById Button youtube;
	
	@ViewById
	ImageButton social;

	@Override
	void start() {
		social.setImageResource(R.drawable.social_selected);
		
		// The font is loaded once and shared by every button.
		Typeface tf = Typeface.createFromAsset(this.getAssets(), "fonts/KabelLTStd-Book.otf");
		
		google.setTypeface(tf);
		twitter.setTypeface(tf);
		pinterest.setTypeface(tf);
		facebook.setTypeface(tf);
		instagram.setTypeface(tf);
		youtube.setTypeface(tf);
	}

	@Override
	void network() {}
	@Override
	void ui() {}

	/**
	 * Fires an ACTION_VIEW intent with the parsed URI, so the system picks the app that handles
	 * it.
	 */
	private void open(String url) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		startActivity(i);
	}

	/**
	 * AndroidAnnotations binds each xxxClicked method to the view whose id is xxx.
	 */
	@Click
	void googleClicked() {
		open("https://plus.google.com/100000000000000000000/about");
	}

	@Click
	void twitterClicked() {
		open("https://twitter.com/sample_mall");
	}

	@Click
	void facebookClicked() {
		open("https://www.facebook.com/sample.mall");
	}

	@Click
	void youtubeClicked() {
		open("http://www.youtube.com/user/samplemall");
	}

	@Click
	void instagramClicked() {
		open("http://instagram.com/samplemall");
	}
	
	@Click
	void pinterestClicked() {
		open("http://pinterest.com/samplemall/");
	}

}

package it.zalvora.android.fov.activities;

import android.app.Activity;
import android.content.Intent;

import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.Fullscreen;
import com.googlecode.androidannotations.annotations.NoTitle;

import it.zalvora.android.fov.R;

@EActivity(R.layout.splash)
@Fullscreen @NoTitle
public class SplashScreenActivity extends Activity {

	@AfterViews
	void start() {

		// The 4000 ms wait runs on its own thread so the splash stays drawn.
		Thread splashTread = new Thread() {
			@Override
			public void run() {
				try {
					sleep(4000);
				} catch (InterruptedException e) {

					return;
				} finally {
					// finally runs even after an interrupt. Home opens only if the splash was not
					// left meanwhile. finish() keeps the splash out of the back stack.
					if (!isFinishing()) {
						startActivity(new Intent(SplashScreenActivity.this, HomeActivity_.class));
						finish();
					}
				}
			}
		};

		splashTread.start();

	}

}

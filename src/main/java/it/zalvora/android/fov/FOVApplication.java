/*
 * Runs once when the app process starts, before any screen. It sets up the shared ImageLoader with
 * default settings, so later display calls find it ready.
 */
package it.zalvora.android.fov;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class FOVApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		// BrandActivity, OffersActivity and WishlistAdapter display images through it.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}
}

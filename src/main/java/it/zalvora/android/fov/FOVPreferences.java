/*
 * Declares two boolean preference flags, both defaulting to false, that are read and written
 * through the generated helper class.
 */
package it.zalvora.android.fov;

import com.googlecode.androidannotations.annotations.sharedpreferences.DefaultBoolean;
import com.googlecode.androidannotations.annotations.sharedpreferences.SharedPref;

@SharedPref(SharedPref.Scope.UNIQUE)
public interface FOVPreferences {
	
	@DefaultBoolean(false)
	boolean isSubscribed();

	@DefaultBoolean(false)
	boolean isSubscribedSpecials();
	
}

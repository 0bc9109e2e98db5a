/*
 * Gives typed access to two boolean flags in the private SharedPreferences file named
 * "FOVPreferences". Reads go through the accessors on this class, and writes go through an editor
 * obtained from edit().
 */
package it.zalvora.android.fov;

import android.content.Context;
import android.content.SharedPreferences;

import com.googlecode.androidannotations.api.sharedpreferences.BooleanPrefEditorField;
import com.googlecode.androidannotations.api.sharedpreferences.BooleanPrefField;
import com.googlecode.androidannotations.api.sharedpreferences.EditorHelper;
import com.googlecode.androidannotations.api.sharedpreferences.SharedPreferencesHelper;

public final class FOVPreferences_
    extends SharedPreferencesHelper
{


    public FOVPreferences_(Context context) {
        super(context.getSharedPreferences("FOVPreferences", Context.MODE_PRIVATE));
    }

    public FOVPreferences_.FOVPreferencesEditor_ edit() {
        return new FOVPreferences_.FOVPreferencesEditor_(getSharedPreferences());
    }

    public BooleanPrefField isSubscribed() {
        // False is returned when the key has never been written, matching the interface's
        // @DefaultBoolean(false).
        return booleanField("isSubscribed", false);
    }

    public BooleanPrefField isSubscribedSpecials() {
        return booleanField("isSubscribedSpecials", false);
    }

    public static final class FOVPreferencesEditor_
        extends EditorHelper<FOVPreferences_.FOVPreferencesEditor_>
    {


        /**
         * The constructor is package-private, so callers outside the package get editors only
         * through edit().
         */
        FOVPreferencesEditor_(SharedPreferences sharedPreferences) {
            super(sharedPreferences);
        }

        public BooleanPrefEditorField<FOVPreferences_ .FOVPreferencesEditor_> isSubscribed() {
            // These key strings must match the reader accessors exactly, or written values would
            // never be seen by reads.
            return booleanField("isSubscribed");
        }

        public BooleanPrefEditorField<FOVPreferences_ .FOVPreferencesEditor_> isSubscribedSpecials() {
            return booleanField("isSubscribedSpecials");
        }

    }

}

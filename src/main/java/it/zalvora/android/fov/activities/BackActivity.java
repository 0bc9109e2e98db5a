/*
 * Base for screens with a back button. start applies the bundled font asset to the button and
 * labels it with the subclass title, and a click on the button finishes the activity.
 */
package it.zalvora.android.fov.activities;

import android.graphics.Typeface;
import android.widget.Button;

import com.googlecode.androidannotations.annotations.Click;
import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.ViewById;

@EActivity
public abstract class BackActivity extends BaseActivity {
    @ViewById
    Button back;

    void start() {
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/KabelLTStd-Book.otf");
        back.setTypeface(tf);
        back.setText(getWindowTitle());
    }

    void network() {
    }

    void ui() {
    }

    @Click
    void backClicked() {
        finish();
    }

    /**
     * Text shown on the back button; each subclass supplies it.
     */
    abstract String getWindowTitle();
}

/*
 * Common parent of the app's activities, shown without a title bar and full screen. After
 * injection it passes the concrete class's simple name to H.d. Subclasses supply start, network
 * and ui, whose declarations here carry the AndroidAnnotations after-views, background and
 * UI-thread markers.
 */
package it.zalvora.android.fov.activities;

import android.app.Activity;

import com.googlecode.androidannotations.annotations.AfterInject;
import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.Background;
import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.Fullscreen;
import com.googlecode.androidannotations.annotations.NoTitle;
import com.googlecode.androidannotations.annotations.UiThread;

import it.zalvora.android.fov.H;

@EActivity
@NoTitle
@Fullscreen
public abstract class BaseActivity extends Activity {

    @AfterInject
    void logActivityName() {
        H.d(getClass().getSimpleName());
    }

    @AfterViews
    abstract void start();

    @Background
    abstract void network();

    @UiThread
    abstract void ui();
}

/*
 * Directions screen with a static layout; start only switches its tab button to the selected
 * image, and network and ui do nothing.
 */
package it.zalvora.android.fov.activities;

import android.widget.ImageButton;

import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.ViewById;

import it.zalvora.android.fov.R;

@EActivity(R.layout.arrive)
public class HowtoArriveActivity extends BaseActivity
{
	@ViewById
	ImageButton arrive;

	@Override
	void start()
	{
		arrive.setImageResource(R.drawable.comearrivare_selected);
	}

	@Override
	void network()
	{

	}

	@Override
	void ui()
	{

	}

}

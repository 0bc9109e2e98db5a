/*
 * Home menu screen. start applies the bundled font asset to the four navigation buttons and shows
 * the home tab as selected. Each button opens its screen (categories, map, offers, special
 * contents) through the generated activity classes.
 */
package it.zalvora.android.fov.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.ImageButton;

import com.googlecode.androidannotations.annotations.Click;
import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.ViewById;

import it.zalvora.android.fov.R;

@EActivity(R.layout.main)
public class HomeActivity extends BaseActivity {
    @ViewById
    Button gotoOffers;
    @ViewById
    Button gotoSpecials;
    @ViewById
    Button gotoBrands;
    @ViewById
    Button gotoMap;
    @ViewById
    ImageButton home;

    @Override
    void start() {
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/KabelLTStd-Book.otf");
        gotoBrands.setTypeface(tf);
        gotoOffers.setTypeface(tf);
        gotoMap.setTypeface(tf);
        gotoSpecials.setTypeface(tf);

        // Swapping to the selected drawable marks this screen's tab, as the newsletter and arrival
        // screens do with their own tab buttons.
        home.setImageResource(R.drawable.home_selected);
    }

    @Override
    void network() {
    }

    @Click
    void gotoBrandsClicked() {
        // Brands are reached through the category list first, since BrandsActivity needs a
        // categoryId extra.
        startActivity(new Intent(this, CategoriesActivity_.class));
    }

    @Click
    void gotoMapClicked() {
        startActivity(new Intent(this, MapActivity_.class));
    }

    @Click
    void gotoOffersClicked() {
        startActivity(new Intent(this, OffersActivity_.class));
    }

    @Click
    void gotoSpecialsClicked() {
        startActivity(new Intent(this, SpecialContentsActivity_.class));
    }

    @Override
    void ui() {
    }
}

/*
 * Lists the brands of one category. start lets BackActivity style and label the back button, shows
 * a progress dialog and the category background, then calls network. network fetches the
 * category's brands and turns each one into a row map, and ui binds those rows to the list and
 * dismisses the dialog. Tapping a row opens BrandActivity_ with that brand's uid and the same
 * category id.
 */
package it.zalvora.android.fov.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.Extra;
import com.googlecode.androidannotations.annotations.ItemClick;
import com.googlecode.androidannotations.annotations.ViewById;

import it.zalvora.android.fov.H;
import it.zalvora.android.fov.R;
import it.zalvora.android.fov.api.FOVApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@EActivity(R.layout.fov_list)
public class BrandsActivity extends BackActivity {
    @Extra
    String categoryId;

    @Extra
    String categoryName;

    @ViewById
    ListView list;

    @ViewById
    ImageView background;

    /**
     * One map per brand: "title" is the upper-cased name shown by the adapter, and "brandId" is
     * the uid passed on click.
     */
    List<Map<String, String>> data = new ArrayList<Map<String, String>>();

    private ProgressDialog pd;

    @Override
    void start() {
        super.start();
        pd = H.INSTANCE.pd(this);
        background.setImageResource(getResources().getIdentifier("b_" + categoryId, "drawable", getPackageName()));
        network();
    }

    @Override
    void network() {

        JSONObject brandsInCategory = FOVApi.INSTANCE.getBrandsInCategory(categoryId);

        try {
            // A JSONException stops the loop but keeps the rows already added, so ui still shows a
            // partial list.
            final JSONArray brands = brandsInCategory.getJSONArray("brands");

            for (int i = 0; i < brands.length(); i++) {
                final int index = i;
                // Each row is an anonymous HashMap subclass; i is copied into the final local
                // index so the initializer block can read it.
                data.add(new HashMap<String, String>() {
                    {
                        put("title", brands.getJSONObject(index).getString("name").toUpperCase());
                        put("brandId", brands.getJSONObject(index).getString("uid"));
                    }
                });
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        ui();
    }

    @Override
    void ui() {
        SimpleAdapter adapter = new SimpleAdapter(this, data, R.layout.menu_item, new String[]{"title"}, new int[]{R.id.title});
        list.setAdapter(adapter);
        pd.dismiss();
    }

    @ItemClick(R.id.list)
    void listItemClicked(Map brand) {
        Intent intent = new Intent(this, BrandActivity_.class);
        intent.putExtra("brandId", (String) brand.get("brandId"));
        intent.putExtra("categoryId", categoryId);

        startActivity(intent);
    }

    @Override
    String getWindowTitle() {
        return categoryName;
    }
}

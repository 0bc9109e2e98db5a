/*
 * Fixed menu of shop categories. start builds one row per hard-coded name with a 1-based
 * categoryId and binds the rows to the list. Tapping a row opens BrandsActivity_ with that id and
 * the upper-cased name as its title.
 */
package it.zalvora.android.fov.activities;

import android.content.Intent;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.ItemClick;
import com.googlecode.androidannotations.annotations.ViewById;

import it.zalvora.android.fov.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@EActivity(R.layout.fov_list)
public class CategoriesActivity extends BackActivity {
    @ViewById
    ListView list;

    List<Map<String, String>> data = new ArrayList<Map<String, String>>();

    @Override
    void start() {
        super.start();

        String[] categoryNames = new String[] { "Abbigliamento & Accessori", "Beni per la persona", "Calzature & accessori", "casa & lifestyle", "intimo", "ristorazione & tipicità", "servizi", "sport" };

        // Ids follow array order starting at 1, e.g. "intimo" (fifth) gets "5"; BrandsActivity
        // sends the id to the API and uses it in the b_ background name.
        int index = 1;

        for (final String name : categoryNames) {
            final int categoryId = index;

            data.add(new HashMap<String, String>() {
                {
                    put("title", name.toUpperCase());
                    put("categoryId", "" + categoryId);
                }
            });

            index++;
        }

        SimpleAdapter adapter = new SimpleAdapter(this, data, R.layout.menu_item, new String[] { "title" }, new int[] { R.id.title });
        list.setAdapter(adapter);

    }

    @Override
    void network() {
    }

    @ItemClick(R.id.list)
    void listItemClicked(Map item) {
        Intent intent = new Intent(this, BrandsActivity_.class);
        intent.putExtra("categoryId", (String) item.get("categoryId"));
        // The upper-cased title becomes categoryName, which BrandsActivity shows on its back
        // button.
        intent.putExtra("categoryName", (String) item.get("title"));
        startActivity(intent);
    }

    @Override
    void ui() {
    }

    @Override
    String getWindowTitle() {
        return "MARCHI";
    }
}

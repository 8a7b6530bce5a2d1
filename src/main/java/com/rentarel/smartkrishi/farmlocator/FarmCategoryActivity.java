/*
 * Shows farm categories in a two-column grid. The grid first fills from a JSON array cached in
 * preferences, and the server reply then replaces it. onCreate loads the cache, attaches the
 * adapter, sends the request and shows loading or no-internet text. onResult parses the reply,
 * rewrites the cache, swaps the list contents and changes the text to no data. Each text update
 * keeps it visible only while the adapter has no items.
 */
package com.rentarel.smartkrishi.farmlocator;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.base.network.ApiClient;
import com.rentarel.smartkrishi.base.network.ResponseCallback;
import com.rentarel.smartkrishi.storage.PreferenceStore;
import com.rentarel.smartkrishi.library.Category;
import com.rentarel.smartkrishi.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FarmCategoryActivity extends AppCompatActivity implements ResponseCallback {

    RecyclerView categoryList;
    TextView emptyView;
    ApiClient requester;
    List<Category> categories;
    /**
     * Preferences store holding the last category array under "farmcategory".
     */
    PreferenceStore cache;

    //apicaller-callback
    @Override
    public void onResult(String requestUrl, String result) {
        try {
            JSONObject main = new JSONObject(result);
            // The raw array is cached so the next launch shows categories before the network
            // answers. A reply without it throws here and leaves the list as it was.
            cache.putString("farmcategory", main.getJSONArray("category").toString());
            // Clearing before adding keeps cached entries from being duplicated by the fresh ones.
            categories.clear();
            categories.addAll(Category.fromJsonArray(main.optJSONArray("category")));
            categoryList.getAdapter().notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even after a parse failure, so the loading text always turns into no-data text; it
        // stays visible only if the list is empty.
        updateEmptyView(getString(R.string.nodata));
    }

    //category adapter and viewholder
    class CategoryViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView imageView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.name);
            imageView = (ImageView) itemView.findViewById(R.id.image);
        }
    }
    //end

    void updateEmptyView(String text) {
        emptyView.setText(text);
        // Reads the adapter's item count, so the adapter must be set before this is called.
        emptyView
                .setVisibility(categoryList.getAdapter().getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_farm_category);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        requester = new ApiClient(this, this);
        cache = new PreferenceStore(this);

        //initialise
        categories = new ArrayList<>();
        categoryList = (RecyclerView) findViewById(R.id.rv_farmcat);
        emptyView = (TextView) findViewById(R.id.nodata);
        // The same key onResult writes, so a previous successful reply fills the grid at once.
        if (cache.hasKey("farmcategory")) {
            categories.addAll(Category.fromJsonString(cache.getString("farmcategory")));
        }
        categoryList.setLayoutManager(new GridLayoutManager(this, 2));
        categoryList.setAdapter(new FarmCategoryAdapter(this));
        //fetch category from server.
        requester.fetchSimple("https://agro.example/app/service_v2/get_farm_category?device_id=" + Utils.getAndroidId(this));

        // The text is set before any reply: loading when online, no internet otherwise.
        updateEmptyView(getString(Utils.isNetworkAvailable(this) ? R.string.loading : R.string.nointernet));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Returns true for every item, handled or not.
        return true;
    }
}

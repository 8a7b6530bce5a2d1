/*
 * Shows one ByabasayikKrishi item received through the intent: its name in the collapsing toolbar,
 * its image, and a numbered list of sub-topics parsed from its description. onCreate also reports
 * a view to the server through ApiClient, and the reply goes to ViewCountCallback. Tapping a topic
 * row opens WebViewActivity through KrishiTopicAdapter.
 */
package com.rentarel.smartkrishi.professionalagro;

import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.rentarel.smartkrishi.MainApplication;
import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.base.network.ApiClient;
import com.rentarel.smartkrishi.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class BKDetailActivity extends AppCompatActivity {
    List<KrishiTopic> topics;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bkdetail);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The item arrives as a Serializable under the key bk, as put there by
        // OpenDetailClickListener; the activity needs that extra to build anything.
        ByabasayikKrishi item = (ByabasayikKrishi) getIntent().getSerializableExtra("bk");
        CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout)
                findViewById(R.id.toolbar_layout);
        collapsingToolbar.setTitle(item.name);
        // An empty image URL skips Picasso, leaving the layout's own image content in place.
        if (!item.imageUrl.isEmpty()) {
            Picasso.with(this).load(item.imageUrl).into((ImageView) findViewById(R.id.image));
        }
        topics = new ArrayList<>();
        // The description should hold a JSON array of topic objects; if it does not parse,
        // KrishiTopic.parseList returns an empty list and no rows appear.
        topics.addAll(KrishiTopic.parseList(item.description));
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        KrishiTopicAdapter topicAdapter = new KrishiTopicAdapter(this, topics);
        recyclerView.setAdapter(topicAdapter);
        // The two counts are joined as text, so 4 and 4 log as Item size44.
        Utils.log("Item size" + topicAdapter.getItemCount() + topics.size());
        Utils.trackScreen("Byabasayik krishi detail ,  item = " + item.name);
        String[] categories = getResources().getStringArray(R.array.bkcat);
        // The category is taken from R.array.bkcat by the tab index that ProfessionalAgriculture's
        // pager last selected. That index must stay within this array.
        new ApiClient(this, new ViewCountCallback(this)).fetch("https://service.example/smartkrishi/service_v2/count_views?device_id=" + Utils.getAndroidId(this) + "&category=" + categories[MainApplication.selectedTab] + "&id=" + item.id);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the toolbar's up arrow closes the screen, but every item is reported as handled by
        // returning true.
        if (id == android.R.id.home) {
            finish();
        }
        return true;
    }
}

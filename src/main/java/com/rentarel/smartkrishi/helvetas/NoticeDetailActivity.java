/*
 * Screen for one news item. It fills the title, date, source, HTML body and optional image from
 * the News passed in the "news" extra, then asks the server for that item's detail by id through
 * NoticeCallback. Without the extra it closes before anything loads.
 */
package com.rentarel.smartkrishi.helvetas;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.util.Utils;
import com.rentarel.smartkrishi.datamanager.ApiInterface;
import com.rentarel.smartkrishi.datamanager.RetrofitClient;
import com.rentarel.smartkrishi.pojo.News;

public class NoticeDetailActivity extends AppCompatActivity {

    TextView title;
    TextView category;
    TextView source;
    ImageView image;
    WebView wb;

    /**
     * Empty until onCreate copies the id from the extra; loadNewsDetail must run after that so the
     * request carries it.
     */
    String newsId = "";
    private ApiInterface apiService;

    /**
     * Loads the news detail from the server.
     */

    public void loadNewsDetail() {

        apiService = RetrofitClient.getRetrofit().create(ApiInterface.class);
        // The request sends the device's Android id with newsId, and NoticeCallback receives the
        // reply with a reference to this activity.
        apiService.getHelvetasNewsDetail(Utils.getAndroidId(this), newsId).enqueue(

                new NoticeCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helvetas_news_detail);
        // Must follow setContentView so the binding finds title, category, source, image and wb in
        // the inflated layout; until then those fields are null.
        ButterKnife.bind(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Only a default for the moment before the extra is read; the news title replaces it
        // below.
        setTitle(getString(R.string.helvetas_news));

        News news = (News) getIntent().getSerializableExtra("news");
        if(news==null) {
            finish();
            return;
        }
        newsId=news.getId();
        setTitle(news.getTitle());

        title.setText(news.getTitle());
        category.setText(Utils.timeAgoSafe(news.getCreated_at()));
        source.setText(Utils.timeAgoSafe(news.getSource()));
        // The description is rendered as HTML with a null base URL, so the page has no real origin
        // for relative references.
        wb.loadDataWithBaseURL(null, news.getDescription(),"text/html","utf-8", null);

        // A null or empty URL hides the image view instead of showing the placeholder.
        if (!TextUtils.isEmpty(news.getImage_url()))
            Picasso.with(this).load(news.getImage_url())
                    .placeholder(R.drawable.loading_image)
                    .error(R.mipmap.ic_launcher)
                    .into(image);
        else image.setVisibility(View.GONE);

        // Runs last, so the screen already shows the passed-in data while the request is pending.
        loadNewsDetail();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up button closes the screen, and the item still goes on to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        //respond to menu item selection
        return super.onOptionsItemSelected(item);
    }

}

/*
 * Shows one Sampurna news item that arrives whole in the launching intent, then reports it to the
 * server. The title, time, source, HTML body and image all come from that object with no fetch.
 * Only after the views are filled is getSampurnaNewsDetail queued with the device's Android ID and
 * the item's id, and NoticeDetailCallback handles its answer.
 */
package com.rentarel.smartkrishi.sampurna;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.datamanager.ApiInterface;
import com.rentarel.smartkrishi.datamanager.RetrofitClient;
import com.rentarel.smartkrishi.pojo.News;
import com.rentarel.smartkrishi.util.Utils;
import com.squareup.picasso.Picasso;

/**
 * Shows one Sampurna news item passed as the "news" extra, then tells the server it was viewed.
 */
public class NoticeDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helvetas_news_detail);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        setTitle(getString(R.string.helvetas_news));

        News news = (News) getIntent().getSerializableExtra("news");
        // Without the extra there is nothing to show: the return skips the views and the server
        // call, all of which read fields of the item.
        if (news == null) {
            finish();
            return;
        }
        // The generic news title set above is replaced by the item's own title.
        setTitle(news.getTitle());
        ((TextView) findViewById(R.id.title)).setText(news.getTitle());
        ((TextView) findViewById(R.id.category)).setText(Utils.timeAgoSafe(news.getCreated_at()));
        ((TextView) findViewById(R.id.source)).setText(Utils.timeAgoSafe(news.getSource()));
        ((WebView) findViewById(R.id.wv)).loadDataWithBaseURL(null, news.getDescription(), "text/html", "utf-8", null);

        ImageView image = findViewById(R.id.image);
        // A null or empty URL hides the image view. Otherwise Picasso shows the loading drawable
        // until the picture arrives, and the launcher icon if loading fails.
        if (!TextUtils.isEmpty(news.getImage_url()))
            Picasso.with(this).load(news.getImage_url())
                    .placeholder(R.drawable.loading_image)
                    .error(R.mipmap.ic_launcher)
                    .into(image);
        else image.setVisibility(View.GONE);

        // This is sent last, after the content is on screen, so the display never depends on this
        // request.
        RetrofitClient.getRetrofit().create(ApiInterface.class).getSampurnaNewsDetail(Utils.getAndroidId(this), news.getId())
                .enqueue(new NoticeDetailCallback(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }
}

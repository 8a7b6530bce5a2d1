/*
 * Detail screen for one Message taken from the intent. It finishes at once when the extra is
 * missing. Otherwise it sets the title on both the action bar and the view, hides the category and
 * source views, renders the HTML in a WebView, and either loads the image with Picasso or hides
 * the image view.
 */
package com.rentarel.smartkrishi.rims;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.pojo.Message;
import com.squareup.picasso.Picasso;

/**
 * Shows one RIMS message passed as the "message" extra: its title, its HTML text and its image.
 */
public class NoticeDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helvetas_news_detail);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        Message message = (Message) getIntent().getSerializableExtra("message");
        // Without this check, every later getter call would throw on a null message.
        if (message == null) {
            finish();
            return;
        }
        setTitle(message.getTitle());
        ((TextView) findViewById(R.id.title)).setText(message.getTitle());
        // A message has no date or source.
        findViewById(R.id.category).setVisibility(View.GONE);
        findViewById(R.id.source).setVisibility(View.GONE);
        ((WebView) findViewById(R.id.wv)).loadDataWithBaseURL(null, message.getMessage(), "text/html", "utf-8", null);

        ImageView image = findViewById(R.id.image);
        // Picasso shows loading_image while fetching and the launcher icon if the load fails; an
        // empty URL hides the view instead.
        if (!TextUtils.isEmpty(message.getImage_url()))
            Picasso.with(this).load(message.getImage_url())
                    .placeholder(R.drawable.loading_image)
                    .error(R.mipmap.ic_launcher)
                    .into(image);
        else image.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes this screen.
        if (item.getItemId() == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }
}

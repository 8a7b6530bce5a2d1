/*
 * Shows one article passed as the Serializable "article" extra. The title goes in both the action
 * bar and the header, the category and writer pass through Utils.timeAgoSafe, the HTML details go
 * into a WebView, and the image is loaded with Picasso or hidden when there is no URL. Without the
 * extra, the screen closes at once.
 */
package com.rentarel.smartkrishi.sampurna;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.base.BaseActivity;
import com.rentarel.smartkrishi.pojo.Articles;
import com.rentarel.smartkrishi.util.Utils;

public class ArticleDetailActivity extends BaseActivity {
    TextView title;
    TextView category;
    TextView source;
    ImageView image;
    WebView wb;

    String defaultText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_detail);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Must follow setContentView so the views exist; ButterKnife fills the view fields through
        // ArticleDetailActivity_ViewBinding.
        ButterKnife.bind(this);

        Articles article = (Articles) getIntent().getSerializableExtra("article");

        if (article == null) {
            finish();
            return;
        }

        setTitle(article.getTitle());
        title.setText(article.getTitle());
        category.setText(Utils.timeAgoSafe(article.getCategory()));
        source.setText(Utils.timeAgoSafe(article.getWriter_name()));
        // The details are loaded as HTML text rather than fetched from a URL, with a null base
        // URL.
        wb.loadDataWithBaseURL(null, article.getDetails(), "text/html", "utf-8", null);
        if (!TextUtils.isEmpty(article.getFile_url())) {
            // Picasso shows the placeholder while loading and the launcher icon if the load fails.
            Picasso.with(this).load(article.getFile_url()).
                    placeholder(R.drawable.loading_image).
                    error(R.mipmap.ic_launcher).into(image);
        } else {
            image.setVisibility(View.GONE);
        }

    }
}

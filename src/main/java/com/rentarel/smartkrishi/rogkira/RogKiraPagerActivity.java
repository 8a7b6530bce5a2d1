/*
 * Shows one RogKira item: a swipeable pager of its images above an HTML description in a WebView.
 * onCreate takes the item from the "rogKira" extra and collects its non-empty image1 to image3
 * URLs in order. It stores them in the static imageUrls and gives the same list to
 * RogKiraPagerAdapter. Each page is a RogKiraImageFragment that shows one URL in a TouchImageView.
 * Tapping a page opens FullscreenActivity with the whole imageUrls array, so the pages depend on
 * onCreate having filled that static field.
 */
package com.rentarel.smartkrishi.rogkira;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.base.BaseActivity;
import com.rentarel.smartkrishi.farmlocator.FullscreenActivity;
import com.rentarel.smartkrishi.farmlocator.TouchImageView;
import com.rentarel.smartkrishi.pojo.RogKira;

import java.util.ArrayList;
import java.util.List;

public class RogKiraPagerActivity extends BaseActivity {

    ViewPager rogkiraPager;
    WebView description;
    /**
     * The field is static because RogKiraImageFragment is a static nested class and cannot reach
     * instance fields. Each onCreate overwrites it for every open instance.
     */
    static String[] imageUrls;
    RogKira rogKira;

    boolean loaded = false;
    int scrollDelay = 300;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rog_kira_pager);
        ButterKnife.bind(this);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        rogKira = (RogKira) getIntent().getSerializableExtra("rogKira");
        // URLs keep the order image1, image2, image3, with null or empty ones dropped. For
        // example, if only image1 and image3 are set, the result is two pages, [image1, image3].
        List<String> urls = new ArrayList<>();
        if (!TextUtils.isEmpty(rogKira.getImage1()))
            urls.add(rogKira.getImage1());

        if (!TextUtils.isEmpty(rogKira.getImage2()))
            urls.add(rogKira.getImage2());

        if (!TextUtils.isEmpty(rogKira.getImage3()))
            urls.add(rogKira.getImage3());

        setTitle(rogKira.getTitle());
        // toArray builds a new array. imageUrls and the list given to the pager adapter are
        // separate containers holding the same URL strings.
        imageUrls = urls.toArray(new String[0]);
        // The description is rendered as an HTML string in UTF-8, not loaded from a URL. The base
        // and history URLs are both null.
        description.loadDataWithBaseURL(null, rogKira.getDesc(), "text/html", "utf-8", null);


        rogkiraPager.setAdapter(new RogKiraPagerAdapter(this, getSupportFragmentManager(), urls));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }


    /**
     * One page of the image pager. The URL is kept in the arguments bundle under "image", which
     * the framework keeps when it re-creates the fragment.
     */
    public static class RogKiraImageFragment extends Fragment {
        String imageUrl;

        /**
         * Use this factory rather than the bare constructor, so the URL lands in the arguments
         * that onCreate reads back.
         */
        public static RogKiraImageFragment newInstance(String url) {
            RogKiraImageFragment fragmentFirst = new RogKiraImageFragment();
            Bundle args = new Bundle();
            args.putString("image", url);
            fragmentFirst.setArguments(args);
            return fragmentFirst;
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setUserVisibleHint(false);
            if (getArguments() != null) {
                imageUrl = getArguments().getString("image");
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The page's whole view is a single TouchImageView created in code; no layout is
            // inflated.
            TouchImageView image = new TouchImageView(getActivity());
            if (!TextUtils.isEmpty( "image"))
                Picasso.with(getActivity())
                        .load(imageUrl)
                        .placeholder(R.drawable.loading_image)
                        .error(R.mipmap.ic_launcher)
                        .into(image);
            else
                image.setImageResource(R.mipmap.ic_launcher);
            // A tap opens the full-screen viewer with every image of the item, not just this
            // page's image. It does nothing while the static array is null or empty.
            image.setOnClickListener(view -> {
                if (imageUrls != null && imageUrls.length > 0)
                    startActivity(new Intent(getActivity(), FullscreenActivity.class).putExtra("images", imageUrls));
            });
            return image;
        }
    }

}

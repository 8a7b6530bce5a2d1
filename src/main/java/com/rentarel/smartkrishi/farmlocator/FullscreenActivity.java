/*
 * Pages through image URLs passed as the "images" string array, one zoomable image per page, with
 * a position counter and Back and Next buttons. updateUi rewrites the counter and turns Next into
 * Dismiss on the last page; it runs after setup and after each button press. Pressing Next on the
 * last page closes the screen. ImageFragment carries its URL in its arguments under "data" and
 * loads it with Picasso.
 */
package com.rentarel.smartkrishi.farmlocator;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.rentarel.smartkrishi.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class FullscreenActivity extends AppCompatActivity implements View.OnClickListener {
    ViewPager pager;
    Button forwardButton, backButton;
    TextView countView;
    List<String> imageUrls;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen);
        pager = (ViewPager) findViewById(R.id.pager);
        forwardButton = (Button) findViewById(R.id.btn_forward);
        backButton = (Button) findViewById(R.id.btn_back);
        countView = (TextView) findViewById(R.id.tv_count);

        String urls[] = getIntent().getStringArrayExtra("images");
        // An empty array closes the screen at once.
        if (urls.length == 0) {
            finish();
            return;
        }

        imageUrls = new ArrayList<>();
        imageUrls.addAll(Arrays.asList(urls));

        // With one image there is nowhere to move, so both buttons are hidden.
        if (imageUrls.size() == 1){
            backButton.setVisibility(View.GONE);
            forwardButton.setVisibility(View.GONE);
        }

        pager.setAdapter(new FullscreenPagerAdapter(this,getSupportFragmentManager()));
        findViewById(R.id.cancel).setOnClickListener(view -> {
            finish();
        });

        pager.addOnPageChangeListener(new PageChangeListener(this));

        updateUi();

        forwardButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    final void updateUi() {
        // The second of five images shows "2/5"; Locale.US keeps Western digits.
        countView.setText(String.format(Locale.US, "%d/%d", pager.getCurrentItem() + 1, imageUrls.size()));
        forwardButton.setText(pager.getCurrentItem() == imageUrls.size() - 1 ? "Dismiss" : "Next");

    }

    @Override
    public void onClick(View view) {
        int pos = pager.getCurrentItem();
        switch (view.getId()) {
            case R.id.btn_forward:
                // On the last page the pager stays put; with five images and pos 4 it stays at 4.
                pager.setCurrentItem(pos == imageUrls.size() - 1 ? imageUrls.size() - 1 : pos + 1);
                updateUi();
                // Uses pos read before the move, so only a press made on the last page closes the
                // screen.
                if (pos == imageUrls.size()-1){
                    finish();
                }
                break;
            case R.id.btn_back:
                // Back stops at the first page.
                pager.setCurrentItem(pos > 0 ? pos - 1 : 0);
                updateUi();
                break;
        }
    }

    public static class ImageFragment extends Fragment {

        /**
         * Returns this for chaining; arguments, unlike fields, are restored when the fragment is
         * recreated.
         */
        public ImageFragment withImage(String src) {
            Bundle data = new Bundle();
            data.putString("data", src);
            setArguments(data);
            return this;
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // The view is built in code, not inflated; onViewCreated casts it to ImageView.
            return new TouchImageView(getActivity());
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            String path = getArguments().getString("data");
            Picasso.with(getActivity()).load(path).into((ImageView) view);
        }
    }
}

/*
 * Screen that loads one response through DataManager and shows its slider images and three cards,
 * labelled About Us, Dealers and Products. onCreate hides the content, shows "loading..." and
 * starts the load. The result comes back through onSuccess or onError, which swap the loading text
 * for the content or for a message. Each card opens ShreeKisanListActivity with its own list and
 * title, and only when that list is non-empty.
 */
package com.rentarel.smartkrishi.shreekisan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.datamanager.DataManager;
import com.rentarel.smartkrishi.pojo.ShreeKisanResponse;
import com.rentarel.smartkrishi.pojo.Slider;
import com.rentarel.smartkrishi.util.Utils;

import java.io.Serializable;
import java.util.List;

public class ShreeKisanActivity extends AppCompatActivity implements DataManager.ShreeKisanListener {
    LinearLayout llSlider;
    SliderLayout mSliderLayout;
    TextView loading;
    LinearLayout itemContent;
    DataManager presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shree_kisan);
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        presenter = new DataManager();
        setTitle("Shree Kisan");
        itemContent.setVisibility(View.GONE);
        loading.setText("loading...");
        // The activity passes itself as the listener, so the result returns through onSuccess or
        // onError.
        presenter.loadShreeKisan(this);
    }

    @Override
    public void onSuccess(ShreeKisanResponse response) {
        // success is an int here, and 1 is the only value that shows content. Any other value
        // leaves itemContent as it was and puts "No data available" in loading.
        if (response.getSuccess() == 1) {
            loading.setVisibility(View.GONE);
            itemContent.setVisibility(View.VISIBLE);
            // With no slides, the whole slider container is hidden rather than left as an empty
            // slideshow.
            if (response.getSlider().isEmpty())
                llSlider.setVisibility(View.GONE);
            else
                showSliders(response.getSlider());

            if (!response.getShreekisan().isEmpty()) {
                // A card gets a click listener only when its list has items. Each empty list
                // raises its own toast, so a response with three empty lists shows three toasts.
                findViewById(R.id.card_about_us).setOnClickListener((view) -> {
                    // The list is cast to Serializable to fit the Intent extra "list". The
                    // receiving screen gets it with the title under "title".
                    startActivity(new Intent(this, ShreeKisanListActivity.class)
                            .putExtra("list", (Serializable) response.getShreekisan())
                            .putExtra("title", "About Us"));
                });
            } else Utils.showToast(this, "No data available");

            if (!response.getDealers().isEmpty()) {
                findViewById(R.id.card_dealers).setOnClickListener((view) -> startActivity(new Intent(this, ShreeKisanListActivity.class)
                        .putExtra("list", (Serializable) response.getDealers())
                        .putExtra("title", "Dealers")));
            } else Utils.showToast(this, "No data available");

            if (!response.getProducts().isEmpty()) {
                findViewById(R.id.card_products).setOnClickListener((v) ->
                        startActivity(new Intent(this, ShreeKisanListActivity.class)
                                .putExtra("list", (Serializable) response.getProducts())
                                .putExtra("title", "Products")));
            } else Utils.showToast(this, "No data available");
        } else {
            loading.setVisibility(View.VISIBLE);
            loading.setText("No data available");
        }
    }

    /**
     * The message replaces "loading..."; content already shown from the cache stays.
     */
    @Override
    public void onError(String message) {
        loading.setText(message);
    }

    public void showSliders(List<Slider> list) {
        // Clears earlier slides so a second call does not append duplicates.
        mSliderLayout.removeAllSliders();
        for (Slider slider : list) {
            BaseSliderView textSliderView = new TextSliderView(this);
            textSliderView
                    .description(slider.getImage_caption())
                    .image(slider.getImage_path())
                    .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                    .setOnSliderClickListener(clicked -> {
                    });

            textSliderView.bundle(new Bundle());
            // Every slide carries the same fixed "extra" string in its bundle.
            textSliderView.getBundle().putString("extra", "Ic launcher");
            mSliderLayout.addSlider(textSliderView);
        }

        mSliderLayout.setPresetTransformer(SliderLayout.Transformer.Stack);
        mSliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mSliderLayout.setCustomAnimation(new DescriptionAnimation());
        // Each slide stays 3000 ms before the slider moves to the next one.
        mSliderLayout.setDuration(3000);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow closes this screen and returns to the one below it.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}

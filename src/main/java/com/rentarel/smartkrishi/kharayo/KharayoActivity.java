/*
 * Shows an image slider and two text tabs, all built from one JSON reply. onCreate shows a
 * progress dialog and replays any reply cached under the kharayo key through onResult, so content
 * can appear at once. It then starts a request with itself as the ResponseCallback. onResult
 * caches replies whose success field is 1, rebuilds the slider, and takes aboutText and courseText
 * from the first rabbit and products entries. It then installs a new pager adapter whose fragments
 * read those strings. Any exception while parsing is printed, and the screen keeps whatever it had
 * already updated.
 */
package com.rentarel.smartkrishi.kharayo;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.base.BaseActivity;
import com.rentarel.smartkrishi.base.network.ApiClient;
import com.rentarel.smartkrishi.base.network.ResponseCallback;
import com.rentarel.smartkrishi.storage.PreferenceStore;
import com.rentarel.smartkrishi.util.Utils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity for showing information about kharayo to users
 */
public class KharayoActivity extends BaseActivity implements ResponseCallback {

    private PreferenceStore cache;
    private ProgressDialog progressDialog;
    private List<SliderItem> sliderItems;
    private SliderLayout slider;
    private ApiClient apiRequest;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private KharayoPagerAdapter pagerAdapter;
    /**
     * Stay empty when the rabbit or products array is empty, and the tabs then receive an empty
     * string.
     */
    private String aboutText = "";
    private String courseText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kharayo);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        cache = new PreferenceStore(this);
        slider = findViewById(R.id.slider);
        viewPager = findViewById(R.id.container);
        tabLayout = findViewById(R.id.tabs);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Shown before the cache replay. A cached reply reaches onResult and dismisses it at once;
        // without a cache it stays up until onResult runs.
        progressDialog.show();
        // Only replies with success 1 are ever cached, so the replay passes the same check and
        // fills the screen before the network answers.
        if (cache.hasKey("kharayo"))
            onResult("kharayo", cache.getString("kharayo"));
        apiRequest = new ApiClient(this, this);
        apiRequest.fetch("https://service.example/app/service_v2/get_rabbit?device_id=" + Utils.getAndroidId(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResult(String name, String response) {
        try {
            // Dismissed first, so the dialog closes even when the reply fails to parse or reports
            // success other than 1.
            progressDialog.dismiss();
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getInt("success") == 1) {
                // Caching only here means a failure reply never overwrites a good cached one.
                cache.putString("kharayo", response);
                // optJSONArray returns null for a missing slider key. parseList then catches the
                // resulting error and returns an empty list, so the slider is just cleared.
                sliderItems = SliderItem.parseList(jsonObject.optJSONArray("slider"));
                if (slider != null) setupSlider(sliderItems);
                JSONArray rabbitJSONArray = jsonObject.optJSONArray("rabbit");
                // If the rabbit key is absent, the array is null and the exception ends onResult
                // here. The slider has already been updated and the tabs are left as they were.
                if (rabbitJSONArray.length() > 0) {
                    // Only the first entry counts: a rabbit array of three objects gives aboutText
                    // the first one's description.
                    aboutText = rabbitJSONArray.getJSONObject(0).optString("description");
                }
                JSONArray productsJSONArray = jsonObject.optJSONArray("products");
                if (productsJSONArray.length() > 0) {
                    JSONObject productObject = productsJSONArray.getJSONObject(0);
                    Utils.log("Products = 0");
                    courseText = productObject.optString("description");
                }

                // A new adapter is set on every successful reply, so a cached replay followed by
                // the network reply builds the tabs twice.
                if (tabLayout != null) {
                    pagerAdapter = new KharayoPagerAdapter(getSupportFragmentManager());
                    viewPager.setAdapter(pagerAdapter);
                    tabLayout.setupWithViewPager(viewPager);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setupSlider(List<SliderItem> sliderItems) {
        // Earlier slides are removed first, because setupSlider runs for both the cached and the
        // fresh reply and the slides would otherwise appear twice.
        slider.removeAllSliders();
        for (SliderItem sliderItem : sliderItems) {
            BaseSliderView view = new TextSliderView(this);
            view.description(sliderItem.imageCaption);
            view.image(sliderItem.imagePath);
            view.setScaleType(BaseSliderView.ScaleType.CenterCrop);
            // Each slide gets its own listener instance.
            view.setOnSliderClickListener(new SliderClickListener(this));
            view.bundle(new Bundle());
            view.getBundle().putString("extra", "Ic launcher");
            slider.addSlider(view);
        }
        slider.setPresetTransformer(SliderLayout.Transformer.Stack);
        slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        slider.setCustomAnimation(new DescriptionAnimation());
        // 4000 milliseconds between automatic slide changes.
        slider.setDuration(4000);
    }

    /**
     * Two fixed tabs: position 0 shows aboutText and position 1 courseText, read when the fragment
     * for that tab is created. A state adapter, so the adapter of a later reply makes new pages
     * instead of reattaching those of the earlier one.
     */
    public class KharayoPagerAdapter extends FragmentStatePagerAdapter {
        public KharayoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            String text = null;
            switch (position) {
                case 0:
                    text = aboutText;
                    break;
                case 1:
                    text = courseText;
                    break;
                default:
                    // Positions above 1 return null. getCount keeps the pager to positions 0 and
                    // 1, so this branch is not reached from the pager.
                    return null;
            }
            return DescriptionFragment.newInstance(text);
        }

        @Override
        public int getCount() {
            // Must match the cases handled in getItem and getPageTitle.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "About MBA Agribusiness";
                case 1:
                    return "Course details";
            }
            return null;
        }
    }
}

/*
 * Builds the home screen in onCreate. Every feature entry is wired to its activity, and the
 * organisations stored under orgn_home are shown at once. The organisation, district, config and
 * slider requests start afterwards. Replies go to callback objects that are given this activity,
 * while the slider reply arrives in onResult because the activity is its own ResponseCallback. The
 * isLoggedIn flag decides whether the login buttons, the logout item and the profile screen are
 * available. The notification badge lives in the options menu and is refreshed on every resume.
 */
package com.rentarel.smartkrishi.home;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.google.gson.Gson;
import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.base.BaseActivity;
import com.rentarel.smartkrishi.base.network.ApiClient;
import com.rentarel.smartkrishi.base.network.ResponseCallback;
import com.rentarel.smartkrishi.bases.databases.DatabaseHelper;
import com.rentarel.smartkrishi.datamanager.ApiInterface;
import com.rentarel.smartkrishi.datamanager.DataManager;
import com.rentarel.smartkrishi.datamanager.RetrofitClient;
import com.rentarel.smartkrishi.documents.DocumentsActivity;
import com.rentarel.smartkrishi.forum.DiscussionForumActivity;
import com.rentarel.smartkrishi.helvetas.HelvetasActivity;
import com.rentarel.smartkrishi.home.models.SliderImage;
import com.rentarel.smartkrishi.home.profile.ProfileTabActivity;
import com.rentarel.smartkrishi.krishikarja.KarjaQuestionActivity;
import com.rentarel.smartkrishi.pojo.HomeDetail;
import com.rentarel.smartkrishi.pojo.Organizations;
import com.rentarel.smartkrishi.pojo.OrganizationsResponse;
import com.rentarel.smartkrishi.radio.RadioActivity;
import com.rentarel.smartkrishi.rims.RimsActivity;
import com.rentarel.smartkrishi.rogkira.RogKiraActivity;
import com.rentarel.smartkrishi.library.LibraryActivity;
import com.rentarel.smartkrishi.professionalagro.ProfessionalAgriculture;
import com.rentarel.smartkrishi.farmlocator.FarmCategoryActivity;
import com.rentarel.smartkrishi.kharayo.KharayoActivity;
import com.rentarel.smartkrishi.marketprice.BajarBhauActivity;
import com.rentarel.smartkrishi.marketprice.MarketPriceActivity;
import com.rentarel.smartkrishi.news.NewsActivity;
import com.rentarel.smartkrishi.shreekisan.ShreeKisanActivity;
import com.rentarel.smartkrishi.sampurna.SampurnaActivity;
import com.rentarel.smartkrishi.storage.PreferenceStore;
import com.rentarel.smartkrishi.tips.TipsActivity;
import com.rentarel.smartkrishi.util.Utils;
import com.rentarel.smartkrishi.weather.WeatherActivity;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Home screen: the slider, the partner organisations, an entry to every feature screen, the login
 * buttons while logged out, and the menu (notifications, search, settings, about, profile, logout).
 */
public class MainActivity extends BaseActivity implements ResponseCallback {

    PreferenceStore prefs;
    SliderLayout slider;
    RecyclerView organizationsView;
    /**
     * Backing list for OrganizationAdapter; showOrganizations refills this same object so the
     * adapter keeps reading it.
     */
    List<Organizations> organizations = new ArrayList<>();
    /**
     * Set in onCreateOptionsMenu and null before that, which is why hideLogoutItem checks it.
     */
    Menu menu;
    /**
     * The badge inside the notification item's action view; it is null until the menu is built, so
     * updateNotificationBadge returns early until then.
     */
    TextView notificationBadge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        prefs = new PreferenceStore(this);
        slider = findViewById(R.id.slider);
        organizationsView = findViewById(R.id.rv_organizations);
        // Horizontal strip of partner logos; the adapter reads the organizations field directly.
        organizationsView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        organizationsView.setAdapter(new OrganizationAdapter());

        // The login row is hidden while the isLoggedIn flag is true and shown otherwise.
        findViewById(R.id.ll_login).setVisibility(prefs.getFlag("isLoggedIn") ? View.GONE : View.VISIBLE);
        findViewById(R.id.login).setOnClickListener(new LoginButtonListener(this));
        findViewById(R.id.sign_in).setOnClickListener(new SignInButtonListener(this));

        // The feature screens' entries.
        entry(R.id.home_radio, RadioActivity.class);
        entry(R.id.home_rogkira, RogKiraActivity.class);
        entry(R.id.home_karja, KarjaQuestionActivity.class);
        entry(R.id.home_agro, ProfessionalAgriculture.class);
        entry(R.id.home_library, LibraryActivity.class);
        entry(R.id.home_documents, DocumentsActivity.class);
        entry(R.id.home_forum, DiscussionForumActivity.class);
        entry(R.id.home_farms, FarmCategoryActivity.class);
        entry(R.id.home_market_price, MarketPriceActivity.class);
        entry(R.id.home_bajar_bhau, BajarBhauActivity.class);
        entry(R.id.home_weather, WeatherActivity.class);
        entry(R.id.home_tips, TipsActivity.class);
        entry(R.id.home_news, NewsActivity.class);
        entry(R.id.home_kharayo, KharayoActivity.class);
        entry(R.id.home_shree_kisan, ShreeKisanActivity.class);

        // Shows the JSON stored under orgn_home straight away, before the network load below, so
        // the strip is filled without waiting for a reply.
        if (prefs.hasKey("orgn_home")) {
            showOrganizations(new Gson().fromJson(prefs.getString("orgn_home"), OrganizationsResponse.class));
        }
        DataManager dataManager = new DataManager();
        dataManager.loadOrganizations(new OrganizationCallback(this));
        dataManager.loadDistricts(new DistrictCallback(this));
        // The config request is keyed by the device's Android id, and its reply goes to
        // HomeVersionCallback.
        RetrofitClient.getRetrofit().create(ApiInterface.class).getConfig(Utils.getAndroidId(this))
                .enqueue(new HomeVersionCallback(this));
        // The second argument is this activity, so the slider reply comes back through onResult.
        new ApiClient(this, this).fetch("https://service.example/service_v2/get_slider?device_id=" + Utils.getAndroidId(this));
    }

    /** The home slider's reply. */
    @Override
    public void onResult(String url, String response) {
        try {
            // optJSONArray gives null when the slider key is missing, and that null is passed on
            // to parseList.
            List<SliderImage> images = SliderImage.parseList(new JSONObject(response).optJSONArray("slider"));
            // Earlier slides are removed first, so a repeated reply does not add them twice.
            slider.removeAllSliders();
            for (SliderImage image : images) {
                TextSliderView view = new TextSliderView(this);
                view.description(image.caption).image(image.imageUrl).setScaleType(BaseSliderView.ScaleType.CenterCrop);
                view.setOnSliderClickListener(new SliderClickListener(this));
                slider.addSlider(view);
            }
            slider.setCustomAnimation(new DescriptionAnimation());
            // An empty list hides the slider instead of showing an empty frame; a JSON parse
            // failure hides it too.
            slider.setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);
        } catch (JSONException e) {
            slider.setVisibility(View.GONE);
        }
    }

    /** Offers the newer version once a day. */
    void showUpdateDialog(HomeDetail detail) {
        // Records when the offer was shown under home_response_time, in milliseconds since the
        // epoch.
        Utils.setPrefLong(this, "home_response_time", System.currentTimeMillis());
        new AlertDialog.Builder(this)
                .setTitle(R.string.update_title)
                .setMessage(R.string.update_message)
                .setPositiveButton(R.string.update, new UpdateDialogListener(this))
                .setNegativeButton(R.string.later, null)
                .show();
    }

    void showOrganizations(OrganizationsResponse response) {
        // Clearing and refilling keeps the list object the adapter holds; a null response or a
        // null list leaves it empty, which hides the strip below.
        organizations.clear();
        if (response != null && response.getOrganizations() != null) {
            organizations.addAll(response.getOrganizations());
        }
        organizationsView.getAdapter().notifyDataSetChanged();
        organizationsView.setVisibility(organizations.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** Opens the partner's section by its id: 1 RIMS, 2 Helvetas, 3 Sampurna; others have none. */
    void openOrganization(Organizations organization) {
        // String.valueOf lets the cases match on text; an id that does not print as exactly 1, 2
        // or 3 falls through with no action.
        switch (String.valueOf(organization.getId())) {
            case "1":
                open(RimsActivity.class);
                break;
            case "2":
                open(HelvetasActivity.class);
                break;
            case "3":
                open(SampurnaActivity.class);
                break;
        }
    }

    void hideLogoutItem() {
        // Does nothing before the menu exists.
        if (menu != null) menu.findItem(R.id.action_logout).setVisible(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rereads the unread count from DatabaseHelper each time the screen comes back.
        updateNotificationBadge();
    }

    void updateNotificationBadge() {
        // The badge does not exist before onCreateOptionsMenu, which calls this method again once
        // it does.
        if (notificationBadge == null) return;
        int unread = new DatabaseHelper(this).countUnreadNotifications();
        notificationBadge.setText(String.valueOf(unread));
        // Example: 0 unread hides the badge, and 3 shows "3".
        notificationBadge.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Kept so that hideLogoutItem can reach the logout item later.
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The notification item uses a custom action view, so taps on it go to the view's own
        // click listener, not to onOptionsItemSelected.
        View notificationView = menu.findItem(R.id.action_notification).getActionView();
        notificationBadge = notificationView.findViewById(R.id.badge);
        notificationView.setOnClickListener(new NotificationClickListener(this));
        // The logout item is visible only while the isLoggedIn flag is set.
        menu.findItem(R.id.action_logout).setVisible(prefs.getFlag("isLoggedIn"));
        updateNotificationBadge();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_search) {
            showSearchDialog();
            return true;
        } else if (id == R.id.action_settings) {
            open(SettingActivity.class);
            return true;
        } else if (id == R.id.action_about) {
            open(AboutUsActivity.class);
            return true;
        } else if (id == R.id.action_profile) {
            // The profile needs a login; otherwise a dialog offers to log in, with a "later"
            // button that just closes it.
            if (prefs.getFlag("isLoggedIn")) {
                open(ProfileTabActivity.class);
            } else {
                new AlertDialog.Builder(this)
                        .setMessage(R.string.login_in_first)
                        .setPositiveButton(R.string.login, new LoginDialogListener(this))
                        .setNegativeButton(R.string.later, null)
                        .show();
            }
            return true;
        } else if (id == R.id.action_logout) {
            // The dialog is handed to LogoutCallback together with this activity; this method
            // never dismisses it.
            ProgressDialog dialog = new ProgressDialog(this);
            dialog.setMessage(getString(R.string.loading));
            dialog.show();
            HashMap<String, String> params = new HashMap<>();
            // The device's Android id is the only field posted.
            params.put("device_id", Utils.getAndroidId(this));
            new ApiClient(this, new LogoutCallback(this, dialog)).post("https://service.example/service_v3/logout", params);
            return true;
        }
        // Items not handled here go to BaseActivity, where Up closes the screen.
        return super.onOptionsItemSelected(item);
    }

    /** Asks for a keyword and a category, then shows what the server finds. */
    void showSearchDialog() {
        // Inflated with no parent because the AlertDialog supplies the container when setView is
        // called.
        View form = getLayoutInflater().inflate(R.layout.dialog_search, null);
        EditText query = form.findViewById(R.id.search_query);
        Spinner category = form.findViewById(R.id.search_category);
        // The category code is taken from R.array.search_category_codes at the spinner's selected
        // position, so that array must list codes in the same order as the spinner entries; the
        // visible text goes as cat_name.
        new AlertDialog.Builder(this)
                .setTitle(R.string.search)
                .setView(form)
                .setPositiveButton(R.string.search, (dialog, which) -> startActivity(new Intent(this, SearchActivity.class)
                        .putExtra("query", query.getText().toString())
                        .putExtra("category", getResources().getStringArray(R.array.search_category_codes)[category.getSelectedItemPosition()])
                        .putExtra("cat_name", category.getSelectedItem().toString())))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    void open(Class<?> screen) {
        startActivity(new Intent(this, screen));
    }

    /** A home entry opens its screen. */
    void entry(int id, Class<?> screen) {
        // Each tap starts a new instance of the target screen.
        findViewById(id).setOnClickListener(v -> open(screen));
    }

    /**
     * Reads the activity's organizations list directly, so notifyDataSetChanged must follow any
     * change to that list.
     */
    class OrganizationAdapter extends RecyclerView.Adapter<OrganizationViewHolder> {
        @Override
        public OrganizationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new OrganizationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_organization, parent, false));
        }

        @Override
        public void onBindViewHolder(OrganizationViewHolder holder, int position) {
            Organizations organization = organizations.get(position);
            holder.name.setText(organization.getOrg_name());
            // Picasso is called only when the logo URL is non-empty, and the loading drawable
            // shows while the download runs.
            if (organization.getLogo() != null && !organization.getLogo().isEmpty()) {
                Picasso.with(MainActivity.this).load(organization.getLogo()).placeholder(R.drawable.loading).into(holder.logo);
            }
            // The listener captures the organisation bound at this position and opens its section
            // through openOrganization.
            holder.itemView.setOnClickListener(v -> openOrganization(organization));
        }

        @Override
        public int getItemCount() {
            return organizations.size();
        }
    }

    /**
     * Caches the logo and name views once per row so that binding does not search the view tree
     * again.
     */
    static class OrganizationViewHolder extends RecyclerView.ViewHolder {
        final ImageView logo;
        final TextView name;

        OrganizationViewHolder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.logo);
            name = itemView.findViewById(R.id.name);
        }
    }
}

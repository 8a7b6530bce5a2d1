/*
 * Shows one library article (title, source, category, comment count, HTML body and image) and lets
 * the user comment on it and share it. The article comes from the launching intent's "lib" extra,
 * or, for a deep link, from the local database row whose id matches the link's id parameter.
 * Either way, onCreate then counts a view and fetches the article from the server. onResult
 * rebuilds item from the reply's "news" object and calls showLibrary again, so the server copy
 * ends up on screen.
 */
package com.rentarel.smartkrishi.library;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;
import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.base.network.ApiClient;
import com.rentarel.smartkrishi.base.network.ResponseCallback;
import com.rentarel.smartkrishi.storage.PreferenceStore;
import com.rentarel.smartkrishi.bases.databases.DatabaseHelper;
import com.rentarel.smartkrishi.home.MainActivity;
import com.rentarel.smartkrishi.pojo.LibraryComment;
import com.rentarel.smartkrishi.util.Utils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LibraryDetailActivity extends AppCompatActivity implements ResponseCallback {
    TextView commentsView;
    ApiClient networkRequest;
    /**
     * True whenever no article extra was given. finish then starts the main screen, so leaving the
     * article lands the user there.
     */
    boolean fromDeepLink;
    /**
     * The article id put into the view-count and fetch URLs; it stays null when neither an extra
     * nor a link id is present.
     */
    String libraryId;
    LibraryItem item;
    ShareDialog shareDialog;
    ProgressDialog progressDialog;
    CallbackManager callbackManager;

    /**
     * Fills every view from item and sets up sharing and commenting, so item must be non-null
     * first. It can run twice per opening, first from the extra or the database and then on the
     * server reply. Each run creates a fresh share dialog and callback manager and replaces the
     * listeners.
     */
    private void showLibrary() {
        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.toolbar_layout);
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, new ShareCallback(this));
        collapsingToolbarLayout.setTitle(item.title);
        libraryId = item.id;
        ((TextView) findViewById(R.id.title)).setText(item.title);
        ((TextView) findViewById(R.id.source)).setText("Source:" + item.source);
        ((TextView) findViewById(R.id.category)).setText(item.category);
        commentsView = findViewById(R.id.tv_comments);
        List<LibraryComment> comments = item.comments;
        // When comments is null, the count keeps the layout's text and tapping it opens nothing.
        if (comments != null) {
            commentsView.setText(String.format("%d comments", comments.size()));
            commentsView.setOnClickListener(v -> {
                LibraryCommentFragment dialogFragment = new LibraryCommentFragment();
                Bundle bundle = new Bundle();
                // The sheet reads the article back from its arguments under "library", and those
                // are the comments it lists.
                bundle.putSerializable("library", item);
                dialogFragment.setArguments(bundle);
                dialogFragment.show(getSupportFragmentManager(), "");
            });
        }
        WebView htmlTextView = findViewById(R.id.wv);
        htmlTextView.getSettings().setJavaScriptEnabled(true);
        htmlTextView.setLongClickable(false);
        // Long presses on the body are routed to LibraryDetailLongClickListener.
        htmlTextView.setOnLongClickListener(new LibraryDetailLongClickListener(this));
        // A null base URL loads the description as a stand-alone HTML string decoded as UTF-8.
        htmlTextView.loadDataWithBaseURL(null, item.description, "text/html", "utf-8", null);
        // Picasso is called only for a non-empty URL; an article without one keeps the layout's
        // image.
        if (!item.imageUrl.isEmpty())
            Picasso.with(this).load(item.imageUrl).into(((ImageView) findViewById(R.id.image)));
        Utils.trackScreen("Library," + item.title);
        PreferenceStore preferenceStore = new PreferenceStore(this);
        ((ImageView) findViewById(R.id.send)).setOnClickListener(new LoginCheckListener(this, preferenceStore));
        findViewById(R.id.ll_share).setOnClickListener(new DetailClickListener(this));
        AdView adView = findViewById(R.id.adView);
        if (Utils.isNetworkAvailable(this)) {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adView.loadAd(adRequest);
            adView.setVisibility(View.VISIBLE);
        } else adView.setVisibility(View.GONE);
    }

    final void shareLibrary() {
        // Nothing is shared while no article is shown, e.g. for a link to an unknown id.
        if (item == null) return;
        // The body is shared as plain text, cut to its first 300 characters. For example, a
        // 1200-character text keeps characters 0 to 299, and a 250-character text is kept whole.
        String shareText = Utils.stripHtmlTags(item.description);
        // When the share dialog can't show link content, nothing happens.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent content = new ShareLinkContent.Builder()
                    .setQuote(item.title)
                    .setImageUrl(Uri.parse(item.imageUrl))
                    .setContentDescription(shareText.length() > 300 ? shareText.substring(0, 300) : shareText)
                    .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.rentarel.smartkrishi&hl=en"))
                    .build();

            shareDialog.show(content);

        }
    }

    /**
     * Reads the typed comment and rejects an empty one with a toast before any request is made.
     * Otherwise it posts the category, article id, text and device id. The reply goes to
     * CommentPostedListener, not to onResult.
     */
    final void sendComment() {
        progressDialog.setMessage(getString(R.string.sending_comment));
        String comment = ((EditText) findViewById(R.id.comment)).getText().toString();
        if (TextUtils.isEmpty(comment)) {
            Utils.showToast(this, getString(R.string.invalid_comment));
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("category", "library");
        params.put("id", item.id);
        params.put("comment", comment);
        params.put("device_id", Utils.getAndroidId(this));

        // The dialog was made non-cancelable in onCreate, so it stays up until something dismisses
        // it.
        progressDialog.show();
        new ApiClient(this, new CommentPostedListener(this)).post("https://api.example/smartkrishi/service_v2/krishi_comments", params);
    }

    @Override
    public void onResult(String url, String response) {
        try {
            progressDialog.dismiss();
            Utils.log("Comments");
            JSONObject jsonObject = new JSONObject(response);
            // optJSONObject returns null when "news" is not an object, which keeps the current
            // article in place.
            if (response.contains("news")) {
                JSONObject object = jsonObject.optJSONObject("news");
                if (object != null) {
                    item = new LibraryItem(object);
                    showLibrary();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public void finish() {
        // CLEAR_TOP together with NEW_TASK brings up the main screen and clears any activities
        // above an existing instance of it.
        if (fromDeepLink)
            startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_library_detail);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        findViewById(R.id.tv_share).setVisibility(View.GONE);
        // A direct launch passes the whole article; when this is null, the intent is treated as a
        // deep link.
        item = (LibraryItem) getIntent().getSerializableExtra("lib");
        networkRequest = new ApiClient(this, this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        if (item != null) {
            libraryId = item.id;
            showLibrary();
        } else {
            Uri data = getIntent().getData();
            // This is set even when the intent has no data, so any start without "lib" returns to
            // the main screen on finish.
            fromDeepLink = true;
            if (data != null) {
                libraryId = data.getQueryParameter("id");
                Utils.log(libraryId);
                JSONArray jsonArray = new DatabaseHelper(this).queryFiltered("library", "id", libraryId, 0, 0);
                try {
                    // With no local row the screen stays blank behind the progress dialog until
                    // onResult dismisses it after the server replies.
                    if (jsonArray.length() == 0)
                        progressDialog.show();
                    else {
                        Utils.log("Library " + jsonArray.getJSONObject(0));
                        item = new LibraryItem(jsonArray.getJSONObject(0));
                        libraryId = item.id;
                        showLibrary();
                    }
                } catch (JSONException e) {
                    // A malformed local row is only logged; the server fetch below can still fill
                    // the screen.
                    e.printStackTrace();
                }

            }
        }

        // The view is counted once per opening, however often showLibrary runs.
        new ApiClient(this, new ViewPostedListener(this)).fetch("https://api.example/smartkrishi/service_v2/count_views?device_id=" + Utils.getAndroidId(this) + "&category=library&id=" + libraryId);
        // The fetch runs even when the article is already shown, so the server copy replaces the
        // local or passed one.
        networkRequest.fetch("https://api.example/smartkrishi/service_v3/getlibrary/" + libraryId + "?device_id=" + Utils.getAndroidId(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share dialog's result reaches ShareCallback through the callback manager.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The id 111 is what onOptionsItemSelected matches to start sharing.
        MenuItem item = menu.add(Menu.FIRST, 111, 300, "Share");
        item.setIcon(R.drawable.ic_menu_share);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case 111:
                shareLibrary();
                break;
            case android.R.id.home:
                finish();
                break;
        }
        // Returns true for every item, so none falls through to the default handling.
        return true;
    }
}

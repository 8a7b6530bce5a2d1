/*
 * Renders one topic's HTML description in a WebView and, when the topic has an id, offers a
 * floating button for sending a comment. The title, description and id arrive as intent extras
 * from WebViewClickListener. The button goes through LoginCheckClickListener with a
 * PreferenceStore. showCommentDialog builds a text dialog whose submit button goes to
 * CommentSubmitListener, and the server reply comes back to onResult here, which closes the
 * progress dialog.
 */
package com.rentarel.smartkrishi.professionalagro;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.base.network.ApiClient;
import com.rentarel.smartkrishi.base.network.ResponseCallback;
import com.rentarel.smartkrishi.storage.PreferenceStore;
import com.rentarel.smartkrishi.util.Utils;

public class WebViewActivity extends AppCompatActivity implements ResponseCallback {
    String postId;
    FloatingActionButton commentFab;
    ApiClient apiRequest;
    ProgressDialog progressDialog;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The event is passed on first so the WebView still gets every touch; the method returns
        // true whatever super returned.
        super.dispatchTouchEvent(ev);
        // Hide the comment button while touching, show it again on release
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // The button reappears only for topics with an id; for the others it stays hidden.
            if (!TextUtils.isEmpty(postId)) {
                commentFab.show();
            }
        } else if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            commentFab.hide();
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web_view);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String title = getIntent().getStringExtra("title");
        String desc = getIntent().getStringExtra("desc");
        // A null or empty id turns off commenting for this topic.
        postId = getIntent().getStringExtra("id");
        setTitle(title);
        WebView wv = (WebView) findViewById(R.id.wv);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.setLongClickable(false);
        wv.setLongClickable(false);
        wv.setOnLongClickListener(new ConsumeLongClickListener(this));
        // The HTML string is loaded directly as UTF-8 text, with no base URL.
        wv.loadDataWithBaseURL(null, desc, "text/html", "UTF-8", null);
        // Replies to requests made through apiRequest come back to this activity's onResult.
        apiRequest = new ApiClient(this, this);
        commentFab = (FloatingActionButton) findViewById(R.id.fab);
        if(TextUtils.isEmpty(postId)){
            commentFab.setVisibility(View.GONE);
        }
        PreferenceStore preferenceStore = new PreferenceStore(this);
        commentFab.setOnClickListener(new LoginCheckClickListener(this, preferenceStore));
        AdView mAdView = (AdView) findViewById(R.id.adView);
        if (Utils.isNetworkAvailable(this)) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

        } else {
            mAdView.setVisibility(View.GONE);

        }
    }

    final void showCommentDialog() {
        // onResult dismisses this dialog, so it relies on this method having run before any reply
        // arrives.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.sending_comment));

        final EditText input = new EditText(this);
        // Padding is given in pixels, not dp.
        input.setPadding(16, 16, 16, 16);
        input.setMinLines(3);
        // CommentSubmitListener receives the EditText and handles Submit; Cancel has no listener,
        // so it only closes the dialog.
        AlertDialog.Builder alert = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.enter_your_messege))
                .setPositiveButton(getString(R.string.submit), new CommentSubmitListener(this, input))
                .setView(input)
                .setNegativeButton(getString(R.string.cancel), null);
        alert.show();
    }


    @Override
    public void onResult(String url, String result) {
        progressDialog.dismiss();
        // Every reply, whatever its content, is shown as the same fixed toast.
        Utils.showToast(this, "तपाँइको संदेश प्राप्त भयो।");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return true;
    }
}

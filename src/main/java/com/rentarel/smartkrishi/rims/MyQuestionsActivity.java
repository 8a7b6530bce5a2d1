/*
 * Screen listing this device's RIMS questions. onCreate shows a loading text, requests the
 * questions for the device id and passes the reply to MyQuestionsCallback, which receives this
 * activity and so can reach rvQuestions and nodata. The ask button opens AskquestionActivity when
 * the user is logged in. Otherwise it shows an indefinite snackbar whose Login action opens
 * SplashActivity with "login" set to true.
 */
package com.rentarel.smartkrishi.rims;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.datamanager.ApiInterface;
import com.rentarel.smartkrishi.datamanager.RetrofitClient;
import com.rentarel.smartkrishi.home.SplashActivity;
import com.rentarel.smartkrishi.storage.PreferenceStore;
import com.rentarel.smartkrishi.util.Utils;

/**
 * Lists the questions this device asked RIMS, with a button that opens the ask form.
 */
public class MyQuestionsActivity extends AppCompatActivity {
    RecyclerView rvQuestions;
    TextView nodata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_questions);
        rvQuestions = findViewById(R.id.rv_questions);
        nodata = findViewById(R.id.nodata);
        // No toolbar is set here, so the action bar comes from the activity theme.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        setTitle(getString(R.string.helvetas_question));
        // A RecyclerView cannot lay out rows until it has a layout manager.
        rvQuestions.setLayoutManager(new LinearLayoutManager(this));
        // The loading text shows while the request runs; nothing in this class hides it again.
        nodata.setText("Loading...");
        nodata.setVisibility(View.VISIBLE);
        RetrofitClient.getRetrofit().create(ApiInterface.class).getMyQuestions(Utils.getAndroidId(this))
                .enqueue(new MyQuestionsCallback(this));
        // One store is created and captured by the listener, so every tap reuses it.
        PreferenceStore prefs = new PreferenceStore(this);
        findViewById(R.id.ask_question).setOnClickListener(v -> {
            // The login flag is read on each tap.
            if (prefs.getFlag("isLoggedIn")) {
                startActivity(new Intent(this, AskquestionActivity.class));
            } else {
                Snackbar.make(findViewById(R.id.ask_question), "प्रश्न / सन्देश पेश गर्न पहिले लग इन गर्नुहोस्.", Snackbar.LENGTH_INDEFINITE)
                        .setAction("Login", view -> startActivity(new Intent(this, SplashActivity.class).putExtra("login", true))).show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }
}

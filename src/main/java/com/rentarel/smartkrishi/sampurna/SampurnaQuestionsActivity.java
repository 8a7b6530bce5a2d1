/*
 * Lists the user's own questions, fetched once with the device's Android id and handed to a
 * MyQuestionsCallback along with this activity. The ask-question button opens
 * SampurnaAskquestionActivity if the stored isLoggedIn flag is set. Otherwise it shows a Snackbar
 * whose Login action opens SplashActivity with login=true.
 */
package com.rentarel.smartkrishi.sampurna;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.storage.PreferenceStore;
import com.rentarel.smartkrishi.datamanager.ApiInterface;
import com.rentarel.smartkrishi.datamanager.RetrofitClient;
import com.rentarel.smartkrishi.home.SplashActivity;
import com.rentarel.smartkrishi.util.Utils;

public class SampurnaQuestionsActivity extends AppCompatActivity {
    RecyclerView rvQuestions;
    TextView nodata;
    private ApiInterface api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_questions);
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        setTitle(getString(R.string.helvetas_question));
        rvQuestions.setLayoutManager(new LinearLayoutManager(this));
        // Shown while the request is in flight.
        nodata.setText("Loading...");
        nodata.setVisibility(View.VISIBLE);
        api = RetrofitClient.getRetrofit().create(ApiInterface.class);
        api.getMyQuestionsSampurna(Utils.getAndroidId(this)).enqueue(new MyQuestionsCallback(this));
        // The store is captured by the click listener below, so the flag is read again on every
        // tap rather than once here.
        PreferenceStore store = new PreferenceStore(this);
        findViewById(R.id.ask_question).setOnClickListener(view -> {
            if (store.getFlag("isLoggedIn")) {
                startActivity(new Intent(this, SampurnaAskquestionActivity.class));
            } else {
                // LENGTH_INDEFINITE keeps the message on screen until the user dismisses it or
                // taps the action.
                Snackbar.make(findViewById(R.id.ask_question), "प्रश्न / सन्देश पेश गर्न पहिले लग इन गर्नुहोस्.", Snackbar.LENGTH_INDEFINITE)
                        .setAction("Login", view1 -> startActivity(new Intent(this, SplashActivity.class).putExtra("login", true)))
                        .show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }
}

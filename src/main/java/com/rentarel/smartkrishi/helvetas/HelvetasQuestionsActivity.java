/*
 * Shows the user's own questions and offers a way to ask a new one. onCreate shows a loading
 * message, requests the questions by device id, and hands this activity to QuestionsCallback. The
 * ask button opens HelvetasAskquestionActivity only when the stored "isLoggedIn" flag is set.
 * Otherwise it shows an indefinite snackbar whose Login action opens SplashActivity with the
 * "login" extra set to true.
 */
package com.rentarel.smartkrishi.helvetas;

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
import com.rentarel.smartkrishi.util.Utils;
import com.rentarel.smartkrishi.datamanager.ApiInterface;
import com.rentarel.smartkrishi.datamanager.RetrofitClient;
import com.rentarel.smartkrishi.home.SplashActivity;
import com.rentarel.smartkrishi.storage.PreferenceStore;

public class HelvetasQuestionsActivity extends AppCompatActivity {
    RecyclerView rvQuestions;
    private ApiInterface apiService;
    TextView nodata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_questions);
        // bind must run before rvQuestions and nodata are used, because this class never assigns
        // them itself.
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        setTitle(getString(R.string.helvetas_question));
        rvQuestions.setLayoutManager(new LinearLayoutManager(this));
        nodata.setText("Loading...");
        // The loading text stays visible until the response is handled through QuestionsCallback.
        nodata.setVisibility(View.VISIBLE);
        apiService = RetrofitClient.getRetrofit().create(ApiInterface.class);
        apiService.getMyQuestionsHelvetas(Utils.getAndroidId(this)).enqueue(new QuestionsCallback(HelvetasQuestionsActivity.this));
        PreferenceStore prefs = new PreferenceStore(this);
        findViewById(R.id.ask_question).setOnClickListener(v -> {
            // The flag is read on every click rather than captured once in onCreate.
            if (prefs.getFlag("isLoggedIn")) {
                startActivity(new Intent(HelvetasQuestionsActivity.this, HelvetasAskquestionActivity.class));
            } else {
                // LENGTH_INDEFINITE keeps the snackbar shown until it is dismissed or replaced, so
                // the Login action stays available.
                Snackbar.make(findViewById(R.id.ask_question), "प्रश्न / सन्देश पेश गर्न पहिले लग इन गर्नुहोस्.", Snackbar.LENGTH_INDEFINITE)
                        .setAction("Login", view -> startActivity(new Intent(this, SplashActivity.class).putExtra("login", true))).show();

            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow closes this screen, and super's result is still returned.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}

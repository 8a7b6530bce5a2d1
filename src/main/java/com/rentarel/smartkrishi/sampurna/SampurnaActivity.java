/*
 * Home screen of the Sampurna section, on the Helvetas layout with its own title and labels. Each
 * card starts one Sampurna sub-screen. The two question cards first read the "isLoggedIn" flag
 * from the shared preferences, while news, about-us, articles and contacts open without a check.
 * Nothing is loaded from the network here, so the screen depends only on the layout and that
 * stored flag.
 */
package com.rentarel.smartkrishi.sampurna;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.home.SplashActivity;
import com.rentarel.smartkrishi.storage.PreferenceStore;

/**
 * Sampurna home screen, opened from its organisation on the home screen. Cards open the sub-screens,
 * and the question features require a login.
 */
public class SampurnaActivity extends AppCompatActivity {
    PreferenceStore preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helvetas);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The layout's own toolbar becomes the action bar, so getSupportActionBar below is not
        // null. The same toolbar anchors the login Snackbar.
        setSupportActionBar(toolbar);
        preferences = new PreferenceStore(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        setTitle("Sampurna");
        ((TextView) findViewById(R.id.tv_documents)).setText(R.string.sampurna_articles);

        // Without the "isLoggedIn" flag, an indefinite Snackbar offers a Login action instead.
        findViewById(R.id.ask_question).setOnClickListener(v -> {
            // The flag is read on every tap, not once in onCreate. A login completed elsewhere
            // therefore counts as soon as the user comes back to this screen.
            if (preferences.getFlag("isLoggedIn"))
                startActivity(new Intent(this, SampurnaAskquestionActivity.class));
            else
                Snackbar.make(toolbar, "प्रश्न / सन्देश पेश गर्न पहिले लग इन गर्नुहोस्.", Snackbar.LENGTH_INDEFINITE).setAction("Login", v1 -> startActivity(new Intent(this, SplashActivity.class).putExtra("login", true))).show();
        });
        // The question list has the same gate and the same message as asking a question.
        findViewById(R.id.card_question).setOnClickListener(v -> {
            if (preferences.getFlag("isLoggedIn"))
                startActivity(new Intent(this, SampurnaQuestionsActivity.class));
            else
                Snackbar.make(toolbar, "प्रश्न / सन्देश पेश गर्न पहिले लग इन गर्नुहोस्.", Snackbar.LENGTH_INDEFINITE).setAction("Login", v1 -> startActivity(new Intent(this, SplashActivity.class).putExtra("login", true))).show();
        });
        // The next four cards open their screens with no login check.
        findViewById(R.id.card_message).setOnClickListener(v -> startActivity(new Intent(this, SampurnaNewsActivity.class)));
        findViewById(R.id.card_about_us).setOnClickListener(v -> startActivity(new Intent(this, SampurnaAboutUsActivity.class)));
        findViewById(R.id.card_documents).setOnClickListener(v -> startActivity(new Intent(this, SampurnaArticleActivity.class)));
        findViewById(R.id.card_contacts).setOnClickListener(v -> startActivity(new Intent(this, SampurnaContactsActivity.class)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }
}

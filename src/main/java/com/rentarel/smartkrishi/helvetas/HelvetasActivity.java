/*
 * Home screen of the Helvetas section. It opens the document, about, news, stakeholder and
 * question screens from cards. Asking or viewing questions is allowed only when the isLoggedIn
 * flag is set. A menu switch flips between English and Nepali: it stores the choice in
 * helvetas_lang, applies the locale to the app's Resources and rewrites the card labels so they
 * show the new language.
 */
package com.rentarel.smartkrishi.helvetas;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.storage.PreferenceStore;
import com.rentarel.smartkrishi.home.SplashActivity;

import java.util.Locale;

public class HelvetasActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener {
    /**
     * Created in onCreate before any click or menu callback can read it.
     */
    PreferenceStore preferences;

    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helvetas);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        preferences = new PreferenceStore(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        setTitle("Helvetas");

        // Without isLoggedIn, an indefinite Snackbar offers a Login action that opens
        // SplashActivity with the login extra.
        findViewById(R.id.ask_question).setOnClickListener(v -> {
            if (preferences.getFlag("isLoggedIn"))
                startActivity(new Intent(this, HelvetasAskquestionActivity.class));
            else
                Snackbar.make(toolbar, "प्रश्न / सन्देश पेश गर्न पहिले लग इन गर्नुहोस्.", Snackbar.LENGTH_INDEFINITE).setAction("Login", v1 -> startActivity(new Intent(this, SplashActivity.class).putExtra("login", true))).show();
        });
        // Uses the same login gate as the ask button before opening the question list.
        findViewById(R.id.card_question).setOnClickListener(v -> {
            if (preferences.getFlag("isLoggedIn"))
                startActivity(new Intent(this, HelvetasQuestionsActivity.class));
            else
                Snackbar.make(toolbar, "प्रश्न / सन्देश पेश गर्न पहिले लग इन गर्नुहोस्.", Snackbar.LENGTH_INDEFINITE).setAction("Login", v1 -> startActivity(new Intent(this, SplashActivity.class).putExtra("login", true))).show();
        });
        findViewById(R.id.card_message).setOnClickListener(v -> startActivity(new Intent(this, HelvetasNewsActivity.class)));
        findViewById(R.id.card_about_us).setOnClickListener(v -> startActivity(new Intent(this, HelvetasAboutUsActivity.class)));
        findViewById(R.id.card_documents).setOnClickListener(v -> startActivity(new Intent(this, HelvetasDocumentActivity.class)));
        findViewById(R.id.card_contacts).setOnClickListener(v -> startActivity(new Intent(this, HelvetasContactsActivity.class)));

        // The labels are set once from the current locale and set again after setLanguage applies
        // the stored language.
        updateLabels();
        // The stored code is lower-cased and used as the locale language.
        setLanguage(preferences.getString("helvetas_lang"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_helvetas, menu);
        MenuItem languageItem = menu.findItem(R.id.action_language);
        languageItem.setActionView(R.layout.switch_layout);
        // The switch lives in the menu item's action view rather than in the activity layout.
        SwitchCompat switchCompat = (SwitchCompat) languageItem.getActionView().findViewById(R.id.switch_language);
        // The listener is attached before setChecked, so checking it for English also runs
        // onCheckedChanged, which stores en again and reapplies the locale.
        switchCompat.setOnCheckedChangeListener(this);
        // The switch is on only when the stored language is exactly en.
        switchCompat.setChecked(preferences.getString("helvetas_lang").equals("en"));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // On means en and off means ne. The choice is saved before it is applied, so the next
        // onCreate starts in the same language.
        preferences.putString("helvetas_lang", isChecked ? "en" : "ne");
        setLanguage(isChecked ? "en" : "ne");
    }

    private void setLanguage(String lang) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        Configuration conf = getResources().getConfiguration();
        conf.locale = new Locale(lang.toLowerCase());
        // This changes the locale of the shared app Resources, so later string lookups anywhere in
        // the app use it too.
        getResources().updateConfiguration(conf, dm);
        updateLabels();
    }

    // Labels are set again so they pick up the newly selected locale
    private void updateLabels() {
        ((TextView) findViewById(R.id.tv_documents)).setText(R.string.helvetas_doc);
        ((TextView) findViewById(R.id.tv_about)).setText(R.string.helvetas_about_us);
        ((TextView) findViewById(R.id.tv_news)).setText(R.string.helvetas_news);
        ((TextView) findViewById(R.id.tv_ask)).setText(R.string.helvetas_question);
        ((TextView) findViewById(R.id.tv_contacts)).setText(R.string.helvetas_stakeholders);
    }
}

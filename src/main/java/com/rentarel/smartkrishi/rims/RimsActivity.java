/*
 * Home screen of the RIMS section: it binds the toolbar, shows an up button that closes the
 * screen, and wires each card to its screen. Asking a question needs the isLoggedIn flag from
 * PreferenceStore. Without it, an indefinite snackbar offers a Login action that opens
 * SplashActivity with the login extra set. The stakeholders card is made visible here and sets the
 * shared district in MainApplication before it opens StakeHolderActivity.
 */
package com.rentarel.smartkrishi.rims;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.ButterKnife;

import com.rentarel.smartkrishi.MainApplication;
import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.storage.PreferenceStore;
import com.rentarel.smartkrishi.home.SplashActivity;
import com.rentarel.smartkrishi.stakeholder.StakeHolderActivity;

public class RimsActivity extends AppCompatActivity {

    Toolbar toolbar;
    PreferenceStore session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rims);
        // ButterKnife.bind fills toolbar through RimsActivity_ViewBinding, so it must run before
        // setSupportActionBar uses that field.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        session = new PreferenceStore(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        setTitle("RIMS - WHH");

        findViewById(R.id.ask_question).setOnClickListener(v -> {
            if (session.getFlag("isLoggedIn")) {
                startActivity(new Intent(RimsActivity.this, AskquestionActivity.class));
            } else {
                // The snackbar is anchored to the fab view and stays until it is dismissed or its
                // action is tapped.
                Snackbar.make(findViewById(R.id.fab), "प्रश्न / सन्देश पेश गर्न पहिले लग इन गर्नुहोस्.", Snackbar.LENGTH_INDEFINITE)
                        .setAction("Login", view ->
                                startActivity(new Intent(RimsActivity.this, SplashActivity.class).putExtra("login", true))).show();
            }
        });
        findViewById(R.id.card_question).setOnClickListener(v ->
                startActivity(new Intent(RimsActivity.this, MyQuestionsActivity.class)));
        findViewById(R.id.card_message).setOnClickListener(v ->
                startActivity(new Intent(RimsActivity.this, NoticesActivity.class)));
        findViewById(R.id.card_about_us).setOnClickListener(v ->
                startActivity(new Intent(RimsActivity.this, RimsAboutUsActivity.class)));

        findViewById(R.id.card_stakeholders).setVisibility(View.VISIBLE);
        findViewById(R.id.card_stakeholders).setOnClickListener(v -> {
            // The static field is written on every tap, replacing any district set elsewhere.
            MainApplication.stakeholderDistrict = "Dhading";
            startActivity(new Intent(RimsActivity.this, StakeHolderActivity.class));
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // The home item still falls through to the superclass, whose result is returned.
        return super.onOptionsItemSelected(item);
    }

}

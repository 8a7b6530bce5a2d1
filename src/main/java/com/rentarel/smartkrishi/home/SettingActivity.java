/*
 * Hosts the settings screen as a PreferenceFragment and returns to MainActivity when it closes.
 * onCreate creates the DatabaseHelper in a static field before showing the fragment.
 * ClearCacheDialogListener later reads that field to clear all tables. The fragment wires two
 * rows: the version row and the clear-data row.
 */
package com.rentarel.smartkrishi.home;

import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.bases.databases.DatabaseHelper;
import com.rentarel.smartkrishi.storage.PreferenceStore;
import com.rentarel.smartkrishi.util.Utils;

public class SettingActivity extends AppCompatActivity {

    PreferenceStore prefs;
    /**
     * Static so ClearCacheDialogListener can reach it without an activity reference; each onCreate
     * replaces it with a new helper.
     */
    static DatabaseHelper database;

    @Override
    public void finish() {
        super.finish();
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        prefs = new PreferenceStore(this);
        database = new DatabaseHelper(this);

        getFragmentManager()
                .beginTransaction()
                .replace(android.R.id.content, new SettingsFragment())
                .commit();
        setTitle(getString(R.string.action_settings));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up button is handled here. It goes through finish so MainActivity is reopened,
        // and returns true to mark the item as handled.
        if (item.getItemId() != android.R.id.home)
            return super.onOptionsItemSelected(item);
        finish();
        return true;
    }

    public static class SettingsFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // Load the preferences from an XML resource
            addPreferencesFromResource(R.xml.pref);
            // "pref_version" and "pref_clear" must be defined in the pref XML, or findPreference
            // returns null and the calls that follow fail.
            Preference versionPreference = findPreference("pref_version");
            versionPreference.setTitle("Version - " + Utils.getAppVersionName(getActivity()));
            versionPreference.setOnPreferenceClickListener(new VersionPreferenceListener(this));
            Preference clearPreference = findPreference("pref_clear");
            clearPreference.setOnPreferenceClickListener(new ClearDataClickListener(this));

        }

    }
}

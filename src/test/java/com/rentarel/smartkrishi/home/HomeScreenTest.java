/*
 * Covers the main screen and its menu. The prefs helper reads the default shared preferences, and
 * the home helper starts MainActivity and waits until the organisation list has loaded from the
 * stub, so each test begins from a populated screen. Tests seed state through preferences or the
 * notification table before starting. They act through menu clicks and dialog buttons, then check
 * the next activity started, the requests the stub recorded and what was written back to
 * preferences or the database.
 */
package com.rentarel.smartkrishi.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.SwitchPreference;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.rentarel.smartkrishi.AppTest;
import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.bases.databases.DatabaseHelper;
import com.rentarel.smartkrishi.home.profile.NotificationActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen, its update prompt, logout, about us and settings. */
public class HomeScreenTest extends AppTest {

    /**
     * The app reads its flags and cached lists from this same store, so writes made here before
     * start change how the screen opens.
     */
    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Waiting for a known organisation name means the organisation request has finished, so later
     * steps can rely on its data.
     */
    static MainActivity home() {
        MainActivity home = start(MainActivity.class, new Intent());
        waitFor(() -> texts(home.findViewById(R.id.rv_organizations)).contains("Helvetas"));
        return home;
    }

    @Test
    public void homeShowsSliderOrganisationsBadgeAndLoginButtons() throws Exception {
        // One row with flag 0 is one unread notification, so the badge should read 1.
        new DatabaseHelper(RuntimeEnvironment.getApplication()).insertRow("notification",
                new JSONObject("{\"title\":\"t\",\"flag\":\"0\"}"), null);
        MainActivity home = home();
        waitFor(() -> home.findViewById(R.id.slider).isShown());
        assertTrue(home.findViewById(R.id.ll_login).isShown());
        // The home screen caches its organisation and district lists in preferences; these checks
        // look for markers from the stub's replies.
        assertTrue(prefs().getString("orgn_home", "").contains("Sampurna"));
        assertTrue(prefs().getString("districts_list", "").contains("name_nep"));
        TextView badge = home.notificationBadge;
        assertEquals("1", badge.getText().toString());
        home.findViewById(R.id.login).performClick();
        assertTrue(nextStarted(home, SplashActivity.class).getBooleanExtra("login", false));
        ((View) badge.getParent()).performClick();
        nextStarted(home, NotificationActivity.class);
    }

    @Test
    public void loggedInHomeHidesTheLoginButtons() {
        // With isLoggedIn set before start, the login row must be hidden and logout offered in the
        // menu.
        prefs().edit().putBoolean("isLoggedIn", true).commit();
        MainActivity home = home();
        assertFalse(home.findViewById(R.id.ll_login).isShown());
        assertTrue(home.menu.findItem(R.id.action_logout).isVisible());
    }

    @Test
    public void updatePromptShowsOnceADayAndOpensTheStore() {
        MainActivity first = home();
        // The update prompt depends on the check_version reply, so it shows only after that
        // request returns.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.findViewById(android.R.id.button1).performClick();
        idleFor(100);
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The positive button starts a view intent whose data carries the app's package id.
        assertTrue(store.getDataString().contains("id=com.rentarel.smartkrishi"));

        // Resetting the dialog record makes the null check below see only dialogs from the second
        // home screen.
        ShadowDialog.reset();
        home();
        // The second start still sends check_version, so the once-a-day limit applies to showing
        // the prompt, not to the request.
        waitFor(() -> StubServer.requests("check_version").size() == 2);
        idleFor(500);
        assertNull("not again the same day", ShadowDialog.getLatestDialog());
    }

    @Test
    public void logoutClearsTheSessionAndShowsTheLoginChoices() {
        // An empty details object is enough for logout to go ahead; the test later checks that the
        // key is removed, not just emptied.
        prefs().edit().putBoolean("isLoggedIn", true).putString("details", "{}").commit();
        MainActivity home = home();
        shadowOf(home).clickMenuItem(R.id.action_logout);
        waitFor(() -> !prefs().getBoolean("isLoggedIn", false));
        // Logout reports the same device id the tests run under.
        assertEquals(DEVICE_ID, StubServer.requests("logout").get(0).params.get("device_id"));
        assertFalse(prefs().contains("details"));
        assertTrue(nextStarted(home, SplashActivity.class).getBooleanExtra("login", false));
        assertTrue(home.isFinishing());
    }

    @Test
    public void aboutUsShowsThePageAndKeepsItForTheNextOpen() {
        MainActivity home = home();
        shadowOf(home).clickMenuItem(R.id.action_about);
        // Robolectric only records the started intent, so the about screen is started by hand from
        // that intent.
        AboutUsActivity about = start(AboutUsActivity.class, nextStarted(home, AboutUsActivity.class));
        waitFor(() -> prefs().contains("about"));
        assertTrue(shadowOf((WebView) about.findViewById(R.id.wv_about)).getLastLoadData().data.contains("हाम्रो टोली"));

        // The second screen is checked right after the reset, before any reply, so its page must
        // come from the about key cached during the first open.
        StubServer.reset();
        AboutUsActivity again = start(AboutUsActivity.class, new Intent());
        assertTrue("cached page before any reply",
                shadowOf((WebView) again.findViewById(R.id.wv_about)).getLastLoadData().data.contains("स्मार्ट कृषि"));
    }

    @Test
    public void settingsClearDataAndShowTheVersion() throws Exception {
        new DatabaseHelper(RuntimeEnvironment.getApplication()).insertRow("notification",
                new JSONObject("{\"title\":\"t\",\"flag\":\"0\"}"), null);
        MainActivity home = home();
        shadowOf(home).clickMenuItem(R.id.action_settings);
        SettingActivity settings = start(SettingActivity.class, nextStarted(home, SettingActivity.class));
        SettingActivity.SettingsFragment fragment = (SettingActivity.SettingsFragment)
                settings.getFragmentManager().findFragmentById(android.R.id.content);
        // Notifications start switched on; turning the switch off writes pref_notify.
        SwitchPreference notify = (SwitchPreference) fragment.findPreference("pref_notify");
        assertTrue(notify.isChecked());
        notify.setChecked(false);
        // Reuses the push helper from NotificationsTest; with the switch off, nothing is posted.
        NotificationsTest.receive("9", "Muted", null);
        assertEquals("the toggle silences pushes", 0, NotificationsTest.posted());
        Preference version = fragment.findPreference("pref_version");
        assertEquals("Version - 1.0", version.getTitle());
        // The listener is called directly with a null preference, which works only while the
        // listener ignores its argument.
        fragment.findPreference("pref_clear").getOnPreferenceClickListener().onPreferenceClick(null);
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        idleFor(100);
        // After confirmation the notification table is empty, including the row seeded at the
        // start.
        assertEquals(0, new DatabaseHelper(RuntimeEnvironment.getApplication()).countRows("notification"));
        settings.finish();
        // Leaving settings starts the home screen explicitly.
        nextStarted(settings, MainActivity.class);
    }
}

/*
 * Tests the launcher screen. SplashActivity routes by the isDeviceRegistered flag and the login
 * extra. The login buttons start a login screen for a result, which the answer helper delivers. A
 * good result posts fb_login, stores the user and opens the profile editor after a delay. Skip
 * registers the device once and, after that, goes straight home.
 */
package com.rentarel.smartkrishi.home;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.content.SharedPreferences;

import com.facebook.login.FacebookLoginActivity;
import com.google.android.gms.auth.api.signin.SignInActivity;
import com.rentarel.smartkrishi.AppTest;
import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.home.profile.EditProfileActivity;
import com.rentarel.smartkrishi.marketprice.GeneralWebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher: its routing, the privacy link, and the Facebook, Google and skip logins. */
public class SignInTest extends AppTest {

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void routesByTheLoginFlags() {
        SplashActivity fresh = start(SplashActivity.class, new Intent());
        assertTrue(fresh.findViewById(R.id.ll_login).isShown());
        // Waiting 2500 ms covers the splash delay; with no flags set, nothing starts and the
        // choices stay.
        idleFor(2500);
        assertNull("stays on the login choices", nextStarted(fresh));

        // isDeviceRegistered alone hides the login choices and moves to home after the delay.
        prefs().edit().putBoolean("isDeviceRegistered", true).commit();
        SplashActivity registered = start(SplashActivity.class, new Intent());
        assertFalse(registered.findViewById(R.id.ll_login).isShown());
        idleFor(2500);
        nextStarted(registered, MainActivity.class);

        // The login extra shows the choices even when the device is registered.
        SplashActivity asked = start(SplashActivity.class, new Intent().putExtra("login", true));
        assertTrue(asked.findViewById(R.id.ll_login).isShown());
    }

    @Test
    public void privacyLinkOpensThePolicyPage() {
        SplashActivity splash = start(SplashActivity.class, new Intent());
        splash.findViewById(R.id.tv_privacy).performClick();
        Intent page = nextStarted(splash, GeneralWebViewActivity.class);
        assertEquals("https://www.service.example/privacy_policy", page.getStringExtra("link"));
    }

    /** Answers the login screen that the button opened with the given result. */
    static void answer(SplashActivity splash, Class<?> loginScreen, int resultCode, Intent result) {
        // Robolectric returns the recorded for-result start, so each call sees the login screen
        // opened by the last button click.
        ShadowActivity.IntentForResult login = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(loginScreen.getName(), login.intent.getComponent().getClassName());
        // Delivering the result through the shadow runs the splash's onActivityResult with the
        // matching request code.
        shadowOf(splash).receiveResult(login.intent, resultCode, result);
    }

    @Test
    public void facebookLoginPostsTheProfileAndOpensEditProfile() {
        SplashActivity splash = start(SplashActivity.class, new Intent());
        splash.findViewById(R.id.login_facebook).performClick();
        // The profile JSON gives first and last name, email, and a nested picture.data.url; the
        // avatar URL contains a space, to show it is passed on unchanged.
        answer(splash, FacebookLoginActivity.class, Activity.RESULT_OK, new Intent()
                .putExtra(FacebookLoginActivity.EXTRA_TOKEN, "token")
                .putExtra(FacebookLoginActivity.EXTRA_PROFILE, "{\"id\":\"7\",\"first_name\":\"Ram\",\"last_name\":\"Thapa\","
                        + "\"email\":\"ram@mail.example\",\"picture\":{\"data\":{\"url\":\"https://files.example/a b.png\"}}}"));
        waitFor(() -> prefs().getBoolean("isLoggedIn", false));
        Map<String, String> sent = StubServer.requests("fb_login").get(0).params;
        // The posted name is the first and last name joined by one space.
        assertEquals("Ram Thapa", sent.get("name"));
        assertEquals("ram@mail.example", sent.get("email"));
        assertEquals("https://files.example/a b.png", sent.get("avatar"));
        // After login, details and fbdata are both written to preferences.
        assertTrue(prefs().getString("details", "").contains("Ram Thapa"));
        assertTrue(prefs().getString("fbdata", "").contains("ram@mail.example"));
        // The profile editor opens only after the splash delay.
        idleFor(2500);
        nextStarted(splash, EditProfileActivity.class);
    }

    @Test
    public void refusedLoginSaysSoAndLeavesTheScreenUsable() {
        SplashActivity splash = start(SplashActivity.class, new Intent());
        splash.findViewById(R.id.login_facebook).performClick();
        // A profile with only an id ends in the Unable to login toast, with the progress dialog
        // dismissed and no login flag set.
        answer(splash, FacebookLoginActivity.class, Activity.RESULT_OK, new Intent()
                .putExtra(FacebookLoginActivity.EXTRA_TOKEN, "token").putExtra(FacebookLoginActivity.EXTRA_PROFILE, "{\"id\":\"7\"}"));
        waitFor(() -> "Unable to login.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(splash.progressDialog.isShowing());
        assertFalse(prefs().getBoolean("isLoggedIn", false));
    }

    @Test
    public void cancelledFacebookLoginSendsNothing() {
        SplashActivity splash = start(SplashActivity.class, new Intent());
        splash.findViewById(R.id.login_facebook).performClick();
        answer(splash, FacebookLoginActivity.class, Activity.RESULT_CANCELED, null);
        idleFor(500);
        assertTrue(StubServer.requests("fb_login").isEmpty());
    }

    @Test
    public void aFailedFacebookProfileRequestSaysSoAndSendsNothing() {
        SplashActivity splash = start(SplashActivity.class, new Intent());
        splash.findViewById(R.id.login_facebook).performClick();
        // An empty profile string counts as a failed profile request: a toast and no fb_login
        // post.
        answer(splash, FacebookLoginActivity.class, Activity.RESULT_OK, new Intent()
                .putExtra(FacebookLoginActivity.EXTRA_TOKEN, "token").putExtra(FacebookLoginActivity.EXTRA_PROFILE, ""));
        idleFor(500);
        assertEquals("Unable to login.", ShadowToast.getTextOfLatestToast());
        assertTrue(StubServer.requests("fb_login").isEmpty());
    }

    @Test
    public void googleLoginWithoutPhotoPostsTheSameLogin() {
        SplashActivity splash = start(SplashActivity.class, new Intent());
        splash.findViewById(R.id.login_google).performClick();
        // The Google result has no photo extra, so the same fb_login post carries an empty avatar.
        answer(splash, SignInActivity.class, Activity.RESULT_OK, new Intent()
                .putExtra(SignInActivity.EXTRA_EMAIL, "sita@mail.example").putExtra(SignInActivity.EXTRA_NAME, "Sita"));
        waitFor(() -> prefs().getBoolean("isLoggedIn", false));
        Map<String, String> sent = StubServer.requests("fb_login").get(0).params;
        assertEquals("Sita", sent.get("name"));
        assertEquals("", sent.get("avatar"));
        idleFor(2500);
        nextStarted(splash, EditProfileActivity.class);
    }

    @Test
    public void cancelledGoogleLoginSaysSomethingWentWrong() {
        SplashActivity splash = start(SplashActivity.class, new Intent());
        splash.findViewById(R.id.login_google).performClick();
        answer(splash, SignInActivity.class, Activity.RESULT_CANCELED, null);
        idleFor(500);
        // A cancelled Google login shows its message in the layout, not as a toast.
        assertTrue(texts(splash.getWindow().getDecorView()).contains("Something went wrong."));
    }

    @Test
    public void refusedRegistrationSaysSoAndStays() {
        // With the device id set to an empty string, registration on skip fails and the flag stays
        // unset.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "");
        SplashActivity splash = start(SplashActivity.class, new Intent());
        splash.findViewById(R.id.skip).performClick();
        waitFor(() -> texts(splash.getWindow().getDecorView()).contains("Sorry device registration failed"));
        assertFalse(prefs().getBoolean("isDeviceRegistered", false));
        idleFor(2500);
        assertNull(nextStarted(splash));
    }

    @Test
    public void secondSkipGoesStraightHome() {
        // The first skip sets isDeviceRegistered, so the second goes home directly and
        // registration is sent only once.
        SplashActivity first = start(SplashActivity.class, new Intent().putExtra("login", true));
        first.findViewById(R.id.skip).performClick();
        waitFor(() -> prefs().getBoolean("isDeviceRegistered", false));
        SplashActivity second = start(SplashActivity.class, new Intent().putExtra("login", true));
        second.findViewById(R.id.skip).performClick();
        nextStarted(second, MainActivity.class);
        assertEquals(1, StubServer.requests("user_device_registration").size());
    }
}

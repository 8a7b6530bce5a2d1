package com.facebook.login;

import android.app.Activity;
import android.os.Bundle;

/** Stand-in for Facebook's login screen (not served here): no account can log in, so it answers "cancelled". */
public class FacebookLoginActivity extends Activity {
    public static final String EXTRA_TOKEN = "access_token";
    public static final String EXTRA_PROFILE = "profile";
    public static final String EXTRA_ERROR = "error";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}

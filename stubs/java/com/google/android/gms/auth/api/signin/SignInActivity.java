package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.os.Bundle;

/** Stand-in for Google's sign-in screen (not served here): no account can be chosen, so it answers "cancelled". */
public class SignInActivity extends Activity {
    public static final String EXTRA_EMAIL = "email";
    public static final String EXTRA_NAME = "displayName";
    public static final String EXTRA_PHOTO = "photoUrl";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}

package com.google.android.gms.auth.api.signin;

/** Stand-in for a Google sign-in result (not served here): the account, or null when none was chosen. */
public class GoogleSignInResult {
    private final GoogleSignInAccount account;

    public GoogleSignInResult(GoogleSignInAccount account) {
        this.account = account;
    }

    public GoogleSignInAccount getSignInAccount() {
        return account;
    }
}

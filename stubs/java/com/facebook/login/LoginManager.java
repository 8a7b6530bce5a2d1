package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;

/**
 * Stand-in for Facebook's login manager (not served here). A login opens FacebookLoginActivity for
 * a result; the result Intent's token and profile, its error, or its absence reach the callback as
 * onSuccess, onError or onCancel.
 */
public class LoginManager {
    public static final int REQUEST_CODE = 64206;
    private static final LoginManager INSTANCE = new LoginManager();
    private AccessToken currentToken;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logOut() {
        // Clears only this manager's field; the stub keeps no shared current token or profile.
        currentToken = null;
    }

    /**
     * The permissions are ignored, unlike the SDK, which asks the user to grant them.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(new Intent(activity, FacebookLoginActivity.class), REQUEST_CODE);
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.registerHandler(REQUEST_CODE, (resultCode, data) -> {
            if (data != null && data.hasExtra(FacebookLoginActivity.EXTRA_ERROR)) {
                callback.onError(new FacebookException(data.getStringExtra(FacebookLoginActivity.EXTRA_ERROR)));
            } else if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra(FacebookLoginActivity.EXTRA_TOKEN)) {
                currentToken = new AccessToken(data.getStringExtra(FacebookLoginActivity.EXTRA_TOKEN),
                        data.getStringExtra(FacebookLoginActivity.EXTRA_PROFILE));
                callback.onSuccess(new LoginResult(currentToken));
            } else {
                callback.onCancel();
            }
        });
    }
}

/*
 * Handles the server reply to a logout request made from MainActivity, and dismisses the progress
 * dialog it was given before looking at the result.
 */
package com.rentarel.smartkrishi.home;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;

import com.facebook.login.LoginManager;
import com.rentarel.smartkrishi.MainApplication;
import com.rentarel.smartkrishi.base.network.ResponseCallback;
import com.rentarel.smartkrishi.util.Utils;

class LogoutCallback implements ResponseCallback {

    final MainActivity activity;
    final ProgressDialog dialog;

    LogoutCallback(MainActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResult(String urlKey, String result) {
        dialog.dismiss();
        // Any non-empty reply counts as success. The Facebook session is logged out,
        // prefs.clearAll is called, and the logout item is hidden. The user is then sent to
        // SplashActivity's login view as a new task while MainActivity finishes. An empty reply
        // keeps the session and shows a fixed error toast.
        if (!TextUtils.isEmpty(result)) {
            LoginManager.getInstance().logOut();
            activity.prefs.clearAll();
            activity.hideLogoutItem();
            activity.startActivity(new Intent(activity, SplashActivity.class).putExtra("login", true)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
            activity.finish();
        } else {
            Utils.showToast(MainApplication.appContext, "केहि समस्या देखा पर्यो।");
        }
    }

}

/*
 * Receives SplashActivity's device-registration reply. It closes the progress dialog first. On a
 * "success" status it stores the returned details and a registered flag, then opens the next
 * screen; any other status shows a snackbar.
 */
package com.rentarel.smartkrishi.home;

import android.app.ProgressDialog;

import com.rentarel.smartkrishi.base.network.ResponseCallback;
import com.rentarel.smartkrishi.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

class RegistrationCallback implements ResponseCallback {
  final SplashActivity activity;
  final ProgressDialog dialog;

  RegistrationCallback(SplashActivity activity, ProgressDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onResult(String tag, String response) {
    // Dismissed before parsing, so the dialog closes whatever the body holds.
    dialog.dismiss();
    Utils.log(response);
    try {
      // A body that is not JSON throws here and ends in the catch, leaving preferences unchanged
      // and showing no message.
      JSONObject jsonObject = new JSONObject(response);
      if (jsonObject.optString("status").equals("success")) {
        activity.prefs.putString("details", jsonObject.optString("details"));
        activity.prefs.putBoolean("isDeviceRegistered", true);
        activity.openNextScreen(true);
      } else {
        Utils.showSnackbar(activity.skipButton, "Sorry device registration failed");
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}

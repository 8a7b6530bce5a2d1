/*
 * Handles the result of a Facebook login. On success it asks the Graph API for the logged-in
 * user's profile. When that reply arrives, it stores the raw JSON in SplashActivity's preferences
 * and fields and passes the email, full name and picture URL to SplashActivity.sendFacebookLogin.
 * The profile request runs asynchronously, so this hand-off happens later in the request callback,
 * not inside onSuccess.
 */
package com.rentarel.smartkrishi.home;

import android.os.Bundle;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;
import com.rentarel.smartkrishi.util.Utils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class FacebookLoginCallback implements FacebookCallback<LoginResult> {
  final SplashActivity activity;

  FacebookLoginCallback(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(LoginResult loginResult) {
    loginResult.getAccessToken().getToken();
    // newMeRequest targets the account that owns the access token; the lambda runs once the
    // response arrives.
    GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), (object, response) -> {
      // A failed profile request (e.g. no network) gives no object, so nothing is posted.
      if (object == null) {
        Utils.showToast(activity, "Unable to login.");
        return;
      }
      // Saved under "fbdata" so the full profile is kept beyond this callback.
      activity.fbData = object.toString();
      activity.prefs.putString("fbdata", activity.fbData);
      Utils.log(activity.fbData);
      // optString yields an empty string for an absent key, so missing profile fields become ""
      // rather than null.
      activity.facebookId = object.optString("id");
      HashMap<String, String> map = new HashMap<>();
      map.put("id", activity.facebookId);

      // Joins first and last name with a space, e.g. "Ram" and "Thapa" give "Ram Thapa".
      String name = object.optString("first_name") + " " + object.optString("last_name");
      String email = object.optString("email");

      // Stays empty when there is no "picture" object, because getJSONObject then throws and the
      // catch leaves url unchanged.
      String url = "";
      try {
        JSONObject picture = object.getJSONObject("picture");
        url = picture.optJSONObject("data").optString("url");
      } catch (JSONException e) {
        e.printStackTrace();
      }
      activity.sendFacebookLogin(email, name, url);
    });
    Bundle parameters = new Bundle();
    // The fields parameter limits the reply to these keys; picture.width(300) asks for a picture
    // at that width.
    parameters.putString("fields", "id, first_name, last_name, email," +
        "gender, birthday, age_range, link, picture.width(300), locale, updated_time, verified");
    request.setParameters(parameters);
    request.executeAsync();

  }

  @Override
  public void onCancel() {
    System.out.println("onCancel");
  }

  @Override
  public void onError(FacebookException e) {
  }

}

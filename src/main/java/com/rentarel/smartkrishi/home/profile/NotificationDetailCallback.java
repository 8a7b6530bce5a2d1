/*
 * Retrofit callback that fills NotificationDetailActivity from a JSON reply holding a status and a
 * message object. When status is success, the message object is converted from Gson's tree to an
 * org.json object and parsed into Notifications. Its title, message and image are then shown, and
 * a missing image hides the image view. A JSON parse error or a failed call shows a toast. A null
 * body or any other status leaves the screen unchanged.
 */
package com.rentarel.smartkrishi.home.profile;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;
import com.rentarel.smartkrishi.home.models.Notifications;
import com.rentarel.smartkrishi.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

class NotificationDetailCallback implements Callback<JsonObject> {

    final NotificationDetailActivity activity;

    NotificationDetailCallback(NotificationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response.body() != null) {
            JsonObject jsonObject = response.body();
            // Only an exact "success" status goes on to fill the screen.
            if (TextUtils.equals(jsonObject.get("status").getAsString(), "success")) {
                try {
                    // The Gson tree is serialised back to text and parsed again, because the
                    // Notifications constructor takes an org.json JSONObject.
                    JSONObject object = new JSONObject(new Gson().toJson(jsonObject.get("message").getAsJsonObject()));
                    Notifications notifications = new Notifications(object);
                    activity.title.setText(notifications.title);
                    activity.description.setText(notifications.message);
                    // A null or empty image field hides the view instead of handing Picasso an
                    // empty path.
                    if (!TextUtils.isEmpty(notifications.image)) {
                        Picasso.with(activity).load(notifications.image).into(activity.image);
                    } else {
                        activity.image.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Utils.showToast(activity, "Connection Filed");
                }
            }
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable e) {
        Utils.showToast(activity, "Connection Filed");
    }
}

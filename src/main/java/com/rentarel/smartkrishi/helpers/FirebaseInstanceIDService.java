/*
 * Reacts to each refresh of the Firebase instance token by registering the token with the backend.
 * The token and the device's ANDROID_ID go in as query parameters of a GET-style fetch through
 * ApiClient. The service is its own ResponseCallback, and the reply is not used.
 */
package com.rentarel.smartkrishi.helpers;

import android.provider.Settings;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.rentarel.smartkrishi.base.network.ApiClient;
import com.rentarel.smartkrishi.base.network.ResponseCallback;
import com.rentarel.smartkrishi.util.Utils;

public class FirebaseInstanceIDService extends FirebaseInstanceIdService implements ResponseCallback {
    private ApiClient requester;

    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d("MyFirebaseIIDService", "Refreshed token: " + refreshedToken);
        // Runs on every refresh, so the backend is sent the newest token each time.
        registerDevice(refreshedToken);
    }

    private void registerDevice(String token) {
        Utils.log("Registered " + token);
        // The application context is handed to ApiClient, and this service is the callback that
        // gets the result.
        requester = new ApiClient(getApplicationContext(), this);
        String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        requester.fetch("https://farmmarket.example/smartkrishi/service_v2/user_device_registration?reg_id=" + token + "&device_id=" + android_id);
    }

    /**
     * The registration reply is ignored, so nothing here reacts to its success or failure.
     */
    @Override
    public void onResult(String url, String response) {
    }

}

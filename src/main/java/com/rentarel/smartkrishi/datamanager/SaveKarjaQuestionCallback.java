/*
 * Reads the raw reply to a karja question save and turns its JSON "success" flag into a message
 * for the ResultListener. Both accepted and rejected saves use onMessage; onError is kept for an
 * empty body, unparseable content and network failure.
 */
package com.rentarel.smartkrishi.datamanager;

import com.rentarel.smartkrishi.datamanager.DataManager.ResultListener;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SaveKarjaQuestionCallback implements Callback<ResponseBody> {

    final DataManager dataManager;
    final DataManager.ResultListener listener;

    SaveKarjaQuestionCallback(DataManager dataManager, ResultListener listener) {
        this.dataManager = dataManager;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.body() == null) {
            listener.onError("Unable to save request");
            return;
        }
        try {
            // string() consumes the body stream, so the body cannot be read a second time after
            // this line.
            String responseString = response.body().string();
            JSONObject jsonResponse = new JSONObject(responseString);
            String message = "";
            // optInt returns 0 when "success" is missing or not numeric, so {"success":1} gives
            // the success text while {"success":0} or {} gives "Unable to save request".
            if (jsonResponse.optInt("success") == 1) {
                message = "Request saved successfully";
            } else {
                message = "Unable to save request";
            }
            listener.onMessage(message);
        } catch (Exception ex) {
            listener.onError("Unable to save request");
            ex.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // Uses "Connection error", unlike the "Connection failed." text of the other callbacks.
        listener.onError("Connection error");
    }
}

/*
 * Handles the reply to a question posted from HelvetasAskquestionActivity by dismissing its
 * progress dialog and showing a snackbar on questionInput. Only a JSON body whose status is
 * "success", in any case, shows "Question posted successfully.". A null body, an unreadable
 * stream, bad JSON or a transport failure shows "Connection Failed". Valid JSON with any other
 * status shows nothing.
 */
package com.rentarel.smartkrishi.helvetas;

import com.rentarel.smartkrishi.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

class PostQuestionCallback implements Callback<ResponseBody> {
	final HelvetasAskquestionActivity activity;

    PostQuestionCallback(HelvetasAskquestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            // Dismissed first so the dialog closes on every path, including the early return
            // below.
            activity.progressDialog.dismiss();

            // Error responses carry no body
            if (response.body() == null) {
                Utils.showSnackbar(activity.questionInput,"Connection Failed");
                return;
            }

            // string() reads the whole body at once; an IOException from it is caught by the outer
            // try.
            String jsonResponse = response.body().string();

            try {
                JSONObject jsonResult = new JSONObject(jsonResponse);
                // optString gives an empty string when status is absent, so {"status":"SUCCESS"}
                // counts but {} shows no message and raises no exception.
                if(jsonResult.optString("status").equalsIgnoreCase("success")) {
                    Utils.showSnackbar(activity.questionInput,"Question posted successfully.");

                }
            } catch (JSONException e) {
                Utils.showSnackbar(activity.questionInput,"Connection Failed");
                e.printStackTrace();
            }

        } catch (IOException e) {
            Utils.showSnackbar(activity.questionInput,"Connection Failed");
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        activity.progressDialog.dismiss();
        Utils.showSnackbar(activity.questionInput,"Connection Failed");
    }
}

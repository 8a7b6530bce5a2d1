/*
 * Handles the reply to posting a question. The progress dialog is dismissed first, then the raw
 * body is read as text and parsed as JSON for its "status" field. A successful status shows a
 * toast and closes the screen. A missing body, an unreadable body, invalid JSON or a network
 * failure shows a "Connection Failed" snackbar on the question field.
 */
package com.rentarel.smartkrishi.sampurna;

import com.rentarel.smartkrishi.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

class QuestionPostCallback implements Callback<ResponseBody> {
    final SampurnaAskquestionActivity activity;

    QuestionPostCallback(SampurnaAskquestionActivity sampurnaAskquestionActivity) {
        activity = sampurnaAskquestionActivity;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            // Dismissed before the body is read, so the dialog closes whether or not reading or
            // parsing fails.
            activity.progressDialog.dismiss();
            // Error responses carry no body
            if (response.body() == null) {
                Utils.showSnackbar(activity.questionField, "Connection Failed");
                return;
            }

            // string() reads the whole body at once and can be called only once; this is the step
            // that may throw IOException.
            String body = response.body().string();
            try {
                JSONObject jsonObject = new JSONObject(body);
                String status = jsonObject.optString("status");
                // Only status "success", in any letter case, confirms and closes the screen. Other
                // statuses show nothing and leave the screen open. A toast, since a snackbar would
                // close with the screen.
                if (status.equalsIgnoreCase("success")) {
                    Utils.showToast(activity, "Question posted successfully.");
                    activity.finish();
                }
            } catch (JSONException e) {
                Utils.showSnackbar(activity.questionField, "Connection Failed");
                e.printStackTrace();
            }
        } catch (IOException e) {
            Utils.showSnackbar(activity.questionField, "Connection Failed");
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable th) {
        // The dialog is dismissed here too, so it closes on a network failure as well as on a
        // reply.
        activity.progressDialog.dismiss();
        Utils.showSnackbar(activity.questionField, "Connection Failed");
    }
}

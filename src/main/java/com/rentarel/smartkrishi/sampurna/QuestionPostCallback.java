package com.rentarel.smartkrishi.sampurna;

import com.rentarel.smartkrishi.util.Utils;

import d.b_2;
import d.d_2;
import d.u;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the reply to a posted question. The body is read as text and parsed as JSON.
 */
class QuestionPostCallback implements d_2<ResponseBody> {
    final SampurnaAskquestionActivity activity;

    QuestionPostCallback(SampurnaAskquestionActivity sampurnaAskquestionActivity) {
        activity = sampurnaAskquestionActivity;
    }

    @Override
    public void a(b_2<ResponseBody> call, u<ResponseBody> response) {
        try {
            // The dialog is dismissed first so it closes on every path below.
            activity.progressDialog.dismiss();

            String body = response.a().string();
            try {
                JSONObject jsonObject = new JSONObject(body);
                String status = jsonObject.optString("status");
                // Only status "success", in any letter case, confirms and closes the screen. Other
                // statuses show nothing and leave the screen open.
                if (status.equalsIgnoreCase("success")) {
                    Utils.showSnackbar(activity.questionField, "Question posted successfully.");
                    activity.finish();
                }
            } catch (JSONException e) {
                // Unparsable JSON shows the same message as a network failure.
                Utils.showSnackbar(activity.questionField, "Connection Failed");
                e.printStackTrace();
            }
        } catch (IOException e) {
            Utils.showSnackbar(activity.questionField, "Connection Failed");
            e.printStackTrace();
        }
    }

    @Override
    public void a(b_2<ResponseBody> call, Throwable th) {
        activity.progressDialog.dismiss();
        Utils.showSnackbar(activity.questionField, "Connection Failed");
    }
}

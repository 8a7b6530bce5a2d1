/*
 * Reports the result of posting a question, always through a snackbar on the activity's
 * questionInput. It dismisses the progress dialog, reads the raw response body and parses it as
 * JSON. Only a "status" of "success", with case ignored, gives the success message. A null body,
 * an unreadable stream, malformed JSON or a network failure all give "Connection Failed".
 */
package com.rentarel.smartkrishi.rims;

import com.rentarel.smartkrishi.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

class AskQuestionCallback implements Callback<ResponseBody> {
  final AskquestionActivity activity;

  AskQuestionCallback(AskquestionActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
    try {
      // Dismissing first closes the dialog on every path, including the early return and both
      // catch blocks.
      activity.progressDialog.dismiss();
      // Error responses carry no body
      if (response.body() == null) {
        Utils.showSnackbar(activity.questionInput, "Connection Failed");
        return;
      }
      String body = response.body().string();
      try {
        JSONObject jsonObject = new JSONObject(body);
        // Valid JSON with any other status shows no message at all.
        if (jsonObject.optString("status").equalsIgnoreCase("success")) {
          Utils.showSnackbar(activity.questionInput, "Question posted successfully.");
        }
      } catch (JSONException e) {
        Utils.showSnackbar(activity.questionInput,
            "Connection Failed");
        e.printStackTrace();
      }
    } catch (IOException e) {
      Utils.showSnackbar(activity.questionInput,
          "Connection Failed");
      e.printStackTrace();
    }
  }

  @Override
  public void onFailure(Call<ResponseBody> call, Throwable t) {
    activity.progressDialog.dismiss();
    Utils.showSnackbar(activity.questionInput, "Connection Failed");
  }
}

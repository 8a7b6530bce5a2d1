package com.rentarel.smartkrishi.talim;

import android.app.Activity;

import com.rentarel.smartkrishi.util.Utils;

import okhttp3.ResponseBody;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the result of submitting a question. A reply with success 1 closes the form with
 * RESULT_OK, which the profile waits for; any other reply keeps the form open.
 */
class SaveQuestionCallback implements Callback<ResponseBody> {

    final AddTalimQuestionActivity activity;

    SaveQuestionCallback(AddTalimQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

        activity.progressDialog.dismiss();
        Utils.log("Response " + response.code());
        try {
            if (new JSONObject(response.body().string()).optInt("success") == 1) {
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Utils.showToast(activity, "केही समस्या देखा पर्\u200dयो । ");
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // The dialog is dismissed on failure as well, before the stack trace and the toast.
        activity.progressDialog.dismiss();
        t.printStackTrace();
        Utils.showToast(activity, "केही समस्या देखा पर्\u200dयो । ");
    }
}

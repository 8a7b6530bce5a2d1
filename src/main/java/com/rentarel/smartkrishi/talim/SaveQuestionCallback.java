package com.rentarel.smartkrishi.talim;

import com.google.gson.Gson;
import com.rentarel.smartkrishi.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the result of submitting a question. On a response it only dismisses the dialog and
 * logs, so the form stays open.
 */
class SaveQuestionCallback implements Callback<String> {

    final AddTalimQuestionActivity activity;

    SaveQuestionCallback(AddTalimQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {

        activity.progressDialog.dismiss();
        Utils.log("Response " + response.code());
        Utils.log("Response " + new Gson().toJson(response.b()));
        Utils.log("Response " + new Gson().toJson(response.body()));


    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // The dialog is dismissed on failure as well, before the stack trace and the toast.
        activity.progressDialog.dismiss();
        t.printStackTrace();
        Utils.showToast(activity, "केही समस्या देखा पर्\u200dयो । ");
    }
}

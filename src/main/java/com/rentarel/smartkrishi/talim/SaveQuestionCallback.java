package com.rentarel.smartkrishi.talim;

import com.google.gson.Gson;
import com.rentarel.smartkrishi.util.Utils;

import d.u;

/**
 * Handles the result of submitting a question. On a response it only dismisses the dialog and
 * logs, so the form stays open.
 */
class SaveQuestionCallback implements d.d_2<String> {

    final AddTalimQuestionActivity activity;

    SaveQuestionCallback(AddTalimQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d.b_2<String> call, u<String> response) {

        activity.progressDialog.dismiss();
        Utils.log("Response " + response.c());
        Utils.log("Response " + new Gson().toJson(response.b()));
        Utils.log("Response " + new Gson().toJson(response.a()));


    }

    @Override
    public void a(d.b_2<String> call, Throwable t) {
        // The dialog is dismissed on failure as well, before the stack trace and the toast.
        activity.progressDialog.dismiss();
        t.printStackTrace();
        Utils.showToast(activity, "केही समस्या देखा पर्\u200dयो । ");
    }
}

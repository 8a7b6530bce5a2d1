package com.rentarel.smartkrishi.sampurna;

import com.rentarel.smartkrishi.util.Utils;

import d.b_2;
import d.d_2;

import okhttp3.ResponseBody;

/**
 * Callback for a notice detail request. Both outcomes only write a log line and leave the activity
 * untouched.
 */
class NoticeDetailCallback implements d_2<ResponseBody> {
    final NoticeDetailActivity activity;

    NoticeDetailCallback (NoticeDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void a(b_2<ResponseBody> call, d.u<ResponseBody> response) {
        Utils.log("Success");
    }

    @Override
    public void a(b_2<ResponseBody> call, Throwable t) {
        Utils.log("failed");
    }
}

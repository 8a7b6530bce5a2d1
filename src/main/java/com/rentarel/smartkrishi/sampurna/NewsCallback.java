package com.rentarel.smartkrishi.sampurna;

import com.rentarel.smartkrishi.pojo.RimsMessageResponse;
import com.rentarel.smartkrishi.util.Utils;

import d.b_2;
import d.d_2;
import d.u;

/**
 * Every page of tips is appended to activity.news; this class never clears that list.
 */
class NewsCallback implements d_2<RimsMessageResponse> {
    final SampurnaNewsActivity activity;

    NewsCallback(SampurnaNewsActivity sampurnaNewsActivity) {
        activity = sampurnaNewsActivity;
    }

    @Override
    public void a(b_2<RimsMessageResponse> call, u<RimsMessageResponse> response) {
        Utils.log("Response " + String.valueOf(response.a()));
        if (response.a() != null && response.a().getTips() != null) {
            activity.news.addAll(response.a().getTips());
            // Fewer than 10 tips ends paging: 6 stops it, while exactly 10 keeps it on.
            if (response.a().getTips().size() < 10) {
                activity.adapter.setNoMoreData();
            }
            activity.adapter.setLoaded();
            activity.adapter.notifyDataSetChanged();
        }
        // Runs even when the body is null.
        activity.updateNoDataView();
    }

    @Override
    public void a(b_2<RimsMessageResponse> call, Throwable th) {
        activity.updateNoDataView();
        th.printStackTrace();
        Utils.showToast(activity, "Connection failed");
    }
}

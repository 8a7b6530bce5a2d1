/*
 * Retrofit-backed implementation of the detail data source. getDetail enqueues a detail request
 * answered through ForumDetailCallback. postReply picks one of two reply endpoints and enqueues
 * the call with ReplyCallback.
 */
package com.rentarel.smartkrishi.forum.mvp;

import com.rentarel.smartkrishi.MainApplication;
import com.rentarel.smartkrishi.datamanager.ApiInterface;
import com.rentarel.smartkrishi.datamanager.RetrofitClient;
import com.rentarel.smartkrishi.util.Utils;

import retrofit2.Call;

import okhttp3.ResponseBody;

/**
 * Network-backed ForumDataSource. Every request carries the device's Android id, and each result
 * arrives later through the ForumDataSource.Callback that was passed in.
 */
public class ForumRemoteDataSource implements ForumDataSource {

    /**
     * Created once per instance, unlike the list data source, which recreates it on every call.
     */
    private ApiInterface api = RetrofitClient.getRetrofit().create(ApiInterface.class);


    @Override
    public void getDetail(Callback callback, String start, String id) {
        // start is the counter value the presenter sends as text.
        Utils.log("Get detail " + start);
        api.getForumDetail(Utils.getAndroidId(MainApplication.appContext), start, id)
                .enqueue(new ForumDetailCallback(this, callback));
    }

    @Override
    public void postReply(Callback callback, String queryId, String message, boolean first) {

        Utils.log("POST REPLY " + message + " id " + queryId);
        Call<ResponseBody> caller;

        // true uses postReply and false uses postSubReply. Both receive the device id, query id
        // and message text.
        if (first) {
            caller = api.postReply(Utils.getAndroidId(MainApplication.appContext), queryId, message);
        } else {
            caller = api.postSubReply(Utils.getAndroidId(MainApplication.appContext), queryId, message);
            Utils.log("Device Id "+Utils.getAndroidId(MainApplication.appContext));
        }

        caller.enqueue(new ReplyCallback(this, callback));
    }
}

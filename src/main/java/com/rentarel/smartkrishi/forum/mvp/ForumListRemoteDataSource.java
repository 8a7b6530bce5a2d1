/*
 * Network implementation of ForumListDataSource. Each method creates an ApiInterface from
 * RetrofitClient and sends the device's Android id with its request. It then enqueues a Retrofit
 * call whose callback class adapts the response to the caller's ForumListDataSource.Callback.
 * postQuestion builds a multipart request of form text parts plus an optional file part whose body
 * receives the progress listener.
 */
package com.rentarel.smartkrishi.forum.mvp;

import com.rentarel.smartkrishi.MainApplication;
import com.rentarel.smartkrishi.datamanager.ApiInterface;
import com.rentarel.smartkrishi.datamanager.ProgressRequestBody;
import com.rentarel.smartkrishi.datamanager.RetrofitClient;
import com.rentarel.smartkrishi.util.Utils;

import java.io.File;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ForumListRemoteDataSource implements ForumListDataSource {


    /**
     * Replaced with a fresh instance at the start of every request method.
     */
    private ApiInterface api = RetrofitClient.getRetrofit().create(ApiInterface.class);

    @Override
    public void getTopics(Callback callback) {
        api = RetrofitClient.getRetrofit().create(ApiInterface.class);
        api.getTopics(Utils.getAndroidId(MainApplication.appContext))
                .enqueue(new TopicsCallback(this, callback));
    }

    @Override
    public void getQueries(Callback callback, int start) {
        Utils.log("Get Queries start = " + start);
        api = RetrofitClient.getRetrofit().create(ApiInterface.class);
        // start is the page number chosen by the presenter, with 1 as the first page.
        api.getQueries(Utils.getAndroidId(MainApplication.appContext), start)
                .enqueue(new QueriesCallback(this, callback));
    }

    @Override
    public void getQueriesByTopic(Callback callback, String tid, int start) {
        api = RetrofitClient.getRetrofit().create(ApiInterface.class);
        Utils.log("Get Queries start = " + start);
        // Same API method name as in getQueries, with the topic id added. Results go through
        // QueriesByTopicCallback.
        api.getQueries(Utils.getAndroidId(MainApplication.appContext), tid, start)
                .enqueue(new QueriesByTopicCallback(this, callback));
    }

    @Override
    public void likeDislike(Callback callback, String qid, String type, int vote) {
        api = RetrofitClient.getRetrofit().create(ApiInterface.class);
        api.likedislike(qid,
                Utils.getAndroidId(MainApplication.appContext), type, vote)
                .enqueue(new LikeCallback(this, callback));
    }

    @Override
    public void postQuestion(Callback callback, String query, String tid, String path, ProgressRequestBody.ProgressListener listener) {

        api = RetrofitClient.getRetrofit().create(ApiInterface.class);
        // For an empty path the File names no existing file, so its length is 0, the size check
        // passes and no file part is built.
        File file = new File(path);
        // Attachments above 8 MB are rejected before upload
        if (file.length() > 8 * 1024 * 1024) {
            // Returns right after reporting, so no request is sent. For example, a 9 MB file
            // (9437184 bytes) exceeds 8388608 and stops here.
            callback.onError("File too large, max 1 mb size is allowed.");
            return;
        }
        // Stays null when there is no attachment and is passed as is to postQueries.
        MultipartBody.Part body = null;
        if (!path.isEmpty()) {
            // create RequestBody instance from file
            RequestBody fileBody = new ProgressRequestBody(file, listener);
            // The part is named uploaded_file[] and keeps the file's own name.
            body = MultipartBody.Part.createFormData("uploaded_file[]", file.getName(), fileBody);
        }

        // The text fields go as form-typed parts.
        RequestBody topic = RequestBody.create(MultipartBody.FORM, tid);
        RequestBody queries = RequestBody.create(MultipartBody.FORM, query);
        RequestBody deviceId = RequestBody.create(MultipartBody.FORM, Utils.getAndroidId(MainApplication.appContext));
        // Arguments go in this order: device id, topic id, question text, then the file part.
        api.postQueries(deviceId, topic, queries, body)
                .enqueue(new PostQuestionCallback(this, callback));
    }


}

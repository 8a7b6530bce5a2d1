/*
 * Presenter for a forum query's detail screen. It sends detail and reply requests to a
 * ForumDataSource and passes itself as the callback, then turns each result into ForumDetailView
 * calls. onDestroy clears the view reference, and every callback checks it for null, so a response
 * that arrives after teardown touches no view. onError still shows a toast through the application
 * context.
 */
package com.rentarel.smartkrishi.forum.mvp;

import com.rentarel.smartkrishi.MainApplication;
import com.rentarel.smartkrishi.pojo.ForumDetailResponse;
import com.rentarel.smartkrishi.util.Utils;

public class ForumDetailPresenterImpl implements ForumDetailPresenter, ForumDataSource.Callback {

    private ForumDataSource dataSource;
    private ForumDetailView view;
    /**
     * Starts at 0 and only grows, because loadDetail increments it before each request.
     */
    private int requestCount=0;

    public ForumDetailPresenterImpl(ForumDataSource repository, ForumDetailView v) {
        dataSource = repository;
        view = v;
    }

    @Override
    public void startLoading() {
        if (dataSource != null && view != null) {
            view.showLoading();
        }
    }

    @Override
    public void onDetailLoaded(ForumDetailResponse response) {
        if (view != null) {
            Utils.log("Response  " + response);
            if (response.getReplies() != null) {
                view.showDetail(response);
                // Fewer than 20 replies ends paging. A full 20 leaves the footer shown.
                if (response.getReplies().size() < 20)
                    view.hideLoading();
            } else {
                view.hideLoading();
                view.showMessage("No more data available.");
            }
        }
    }

    @Override
    public void onSuccess(String message) {
        if (view != null) {
            view.hideLoading();
            view.showMessage(message);
        }
    }

    @Override
    public void postReply(String queryId, String message, boolean b) {
        if (view != null) {
            // Expects a non-null message. An empty message is rejected locally and no request is
            // sent.
            if (message.isEmpty()) {
                view.showError("Invalid message.");
            } else {
                view.showSubmitting();
                // The boolean becomes the data source's first flag. In ForumRemoteDataSource, true
                // chooses postReply and false chooses postSubReply.
                dataSource.postReply(this, queryId, message, b);
            }
        }
    }

    @Override
    public void loadDetail(String selectedQueryId) {
        if (dataSource != null && view != null) {
            view.showSubmitting();
            // The counter is sent as the start argument, so each detail request carries a new
            // value: 1, then 2, then 3.
            requestCount++;
            dataSource.getDetail(this, "" + requestCount, selectedQueryId);
        }
    }

    @Override
    public void onDestroy() {
        // Only the view is released; dataSource and requestCount stay. Later loadDetail or
        // postReply calls on this instance do nothing, because both check the view first.
        view = null;
    }

    @Override
    public void onError(String message) {
        if (view != null) {
            view.hideLoading();
        }
        // The toast uses the application context, so it still appears after onDestroy has cleared
        // the view.
        Utils.showToast(MainApplication.appContext, message);
    }


}

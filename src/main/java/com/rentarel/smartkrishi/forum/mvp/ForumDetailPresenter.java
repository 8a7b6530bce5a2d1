/*
 * Operations the forum detail screen calls on its presenter: loading, replying, fetching detail
 * and teardown.
 */
package com.rentarel.smartkrishi.forum.mvp;

public interface ForumDetailPresenter {

    void startLoading();

    void postReply(String queryId, String message, boolean b);

    void loadDetail(String selectedQueryId);

    void onDestroy();
}

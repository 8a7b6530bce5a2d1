/*
 * Actions the forum list screen invokes: loading, posting a question, voting, choosing a topic,
 * loading more and teardown.
 */
package com.rentarel.smartkrishi.forum.mvp;

public interface ForumListPresenter {

    void startLoading();

    void postQuestion(String title, String tid, String path);

    void likeDislike(String qid, String type, int vote);

    void loadTopics();

    void selectTopic(int itemId);

    void loadMore();

    void loadAllQueries();

    void onDestroy();
}

/*
 * Contract for the forum list screen's network work: topics, paged query lists (all or by topic),
 * votes, and posting a question with upload progress. Every result returns through the nested
 * Callback.
 */
package com.rentarel.smartkrishi.forum.mvp;

import com.rentarel.smartkrishi.datamanager.ProgressRequestBody;
import com.rentarel.smartkrishi.pojo.ForumResponse;
import com.rentarel.smartkrishi.pojo.TopicResponse;

public interface ForumListDataSource {

    interface Callback {

        void onQueriesLoaded(ForumResponse response);

        void onTopicsLoaded(TopicResponse response);

        void onSuccess(String s);

        void onError(String message);
    }

    void getTopics(Callback callback);

    void getQueries(Callback callback, int page);

    void getQueriesByTopic(Callback callback, String itemId, int page);

    void likeDislike(Callback callback, String id, String type, int vote);

    /**
     * In the remote implementation an empty filepath means no attachment, and progressListener is
     * handed to the file part's request body.
     */
    void postQuestion(Callback callback, String desc, String itemId, String filepath, ProgressRequestBody.ProgressListener progressListener);
}

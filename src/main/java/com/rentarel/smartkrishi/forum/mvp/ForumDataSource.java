/*
 * Contract for loading a forum query's detail and posting replies. Each result comes back through
 * the nested Callback as loaded detail, success text or an error message.
 */
package com.rentarel.smartkrishi.forum.mvp;

import com.rentarel.smartkrishi.pojo.ForumDetailResponse;

public interface ForumDataSource {

    interface Callback {

        void onDetailLoaded(ForumDetailResponse response);

        void onSuccess(String s);

        void onError(String message);
    }

    void getDetail(Callback callback, String start, String id);

    void postReply(Callback callback, String queryId, String data, boolean first);

}

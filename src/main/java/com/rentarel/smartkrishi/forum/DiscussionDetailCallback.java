package com.rentarel.smartkrishi.forum;

import com.rentarel.smartkrishi.forum.mvp.ForumListDataSource;
import com.rentarel.smartkrishi.pojo.ForumResponse;
import com.rentarel.smartkrishi.pojo.TopicResponse;
import com.rentarel.smartkrishi.util.Utils;

/**
 * Handles the like result on the question detail screen. Topic and query loads are ignored.
 */
class DiscussionDetailCallback implements ForumListDataSource.Callback2 {
    final DiscussionDetailActivity activity;

    DiscussionDetailCallback(DiscussionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTopicsLoaded(TopicResponse response) {}

    @Override
    public void onQueriesLoaded(ForumResponse response) {}

    @Override
    public void onSuccess(String response) {
            // The server message is shown, then the question is marked liked locally and the
            // adapter rebound. On error only the toast appears and state is unchanged.
            Utils.showToast(this.activity, response);
            this.activity.question.setLiked(true);
            this.activity.adapter.setQuestion(activity.question);
            this.activity.adapter.notifyDataSetChanged();
        }

    @Override
    public void onError(String response) {
        Utils.showToast(this.activity, response);
    }
}

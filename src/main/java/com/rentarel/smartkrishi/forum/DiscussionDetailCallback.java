package com.rentarel.smartkrishi.forum;

import com.rentarel.smartkrishi.forum.mvp.ForumListDataSource;
import com.rentarel.smartkrishi.pojo.ForumResponse;
import com.rentarel.smartkrishi.pojo.TopicResponse;
import com.rentarel.smartkrishi.util.Utils;

/**
 * Handles the like result on the question detail screen. Topic and query loads are ignored.
 */
class DiscussionDetailCallback implements ForumListDataSource.Callback {
    final DiscussionDetailActivity activity;
    /** post, reply or sub_reply: what was voted on. */
    final String type;

    DiscussionDetailCallback(DiscussionDetailActivity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onTopicsLoaded(TopicResponse response) {}

    @Override
    public void onQueriesLoaded(ForumResponse response) {}

    @Override
    public void onSuccess(String response) {
            // The server message is shown, then a voted question is marked liked locally and the
            // adapter rebound. On error only the toast appears and state is unchanged.
            Utils.showToast(this.activity, response);
            if (type.equals("post"))
                this.activity.question.setLiked(true);
            this.activity.adapter.setQuestion(activity.question);
            this.activity.adapter.notifyDataSetChanged();
        }

    @Override
    public void onError(String response) {
        Utils.showToast(this.activity, response);
    }
}

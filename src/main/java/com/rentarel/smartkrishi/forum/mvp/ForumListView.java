/*
 * Screen-side operations the forum list presenter drives: indicators, messages, query and topic
 * lists, clearing queries, and upload progress.
 */
package com.rentarel.smartkrishi.forum.mvp;

import com.rentarel.smartkrishi.pojo.Question;
import com.rentarel.smartkrishi.pojo.Topic;

import java.util.List;

public interface ForumListView {

    void showLoading();

    void showSubmitting();

    void hideLoading();

    void showError(String message);

    void showMessage(String message);

    void showQueries(List<Question> data, boolean b);

    void showTopics(List<Topic> topics);

    void clearQueries();

    void showUploadProgress(int intValue);
}

/*
 * Presenter for the forum list screen. It sends requests to a ForumListDataSource, passing itself
 * both as the result callback and as the upload progress listener, and turns each result into
 * ForumListView calls. The page number and current topic id are shared state. selectTopic and
 * loadAllQueries reset the page to 1 and set the topic, loadMore increments the page and reuses
 * the topic, and onQueriesLoaded reads page == 1 to spot a fresh list. Topics are kept in
 * preferences, so a stored list can show before the fresh one arrives.
 */
package com.rentarel.smartkrishi.forum.mvp;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.rentarel.smartkrishi.MainApplication;
import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.storage.PreferenceStore;
import com.rentarel.smartkrishi.datamanager.ProgressRequestBody;
import com.rentarel.smartkrishi.pojo.ForumResponse;
import com.rentarel.smartkrishi.pojo.Question;
import com.rentarel.smartkrishi.pojo.Topic;
import com.rentarel.smartkrishi.pojo.TopicResponse;
import com.rentarel.smartkrishi.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class ForumListPresenterImpl implements ForumListPresenter, ForumListDataSource.Callback, ProgressRequestBody.ProgressListener {

    private ForumListDataSource repository;
    private ForumListView view;
    /**
     * Latest topic list. selectTopic indexes into it by list position.
     */
    private List<Topic> topics;
    /**
     * Empty means the all-queries list is active; otherwise it holds the id of the topic being
     * paged.
     */
    private String topicId = "";
    /**
     * Current page of the active list, counting from 1. The value 1 marks a fresh list.
     */
    private int page = 1;
    /**
     * Preference store that keeps the last topic response under the forum_topics key.
     */
    private PreferenceStore cache;

    public ForumListPresenterImpl(ForumListDataSource repository, ForumListView view) {
        this.repository = repository;
        this.view = view;
        topics = new ArrayList<>();
        page = 1;
        cache = new PreferenceStore(MainApplication.appContext);
    }

    @Override
    public void startLoading() {
        if (repository != null && view != null) {
            view.showLoading();
        }
    }

    @Override
    public void onProgress(int progress) {
        if (view != null)
            view.showUploadProgress(progress);
    }

    @Override
    public void onQueriesLoaded(ForumResponse response) {
        if (view != null) {
            Utils.log("Response  " + response);
            if (response.getQueries() != null && response.getQueries().size() > 0) {
                // The second argument tells the view whether this result is the first page.
                view.showQueries(response.getQueries(), page == 1);
                // A full page of 20 may not be the last, so the loading footer stays for loadMore.
                // Fewer than 20 ends paging.
                if (response.getQueries().size() < 20)
                    view.hideLoading();
            } else {
                view.hideLoading();
                // An empty later page only stops the loader. For example, page 3 returning 0
                // queries shows no message, while an empty page 1 shows the no-data text.
                if (page == 1) {
                    view.showMessage(MainApplication.appContext.getString(R.string.nodata));
                }
            }
        }
    }

    @Override
    public void onTopicsLoaded(TopicResponse response) {
        if (response != null && view != null) {
            topics = response.getTopics();
            // Stores the response's string form under forum_topics, which loadTopics later parses
            // with Gson.
            cache.putString("forum_topics", response.toString());
            // The query list is cleared every time topics load, including when they come from the
            // cache.
            view.clearQueries();
            if (view != null) {
                view.showTopics(response.getTopics());
            }
        }
    }

    @Override
    public void onSuccess(String s) {
        if (view != null) {
            view.hideLoading();
            view.showMessage(s);
        }
    }

    @Override
    public void likeDislike(String qid, String type, int vote) {
        if (repository != null && view != null) {
            repository.likeDislike(this, qid, type, vote);
        }
    }

    @Override
    public void postQuestion(String title, String tid, String fp) {
        if (view != null) {
            // Expects a non-null title. An empty title is rejected without a request.
            if (title.isEmpty()) {
                view.showError("Invalid query.");
            } else {
                view.showSubmitting();
                // The presenter is passed twice: once as the result callback and once as the
                // progress listener that feeds onProgress.
                repository.postQuestion(this, title, tid, fp, this);
            }
        }
    }

    @Override
    public void loadTopics() {
        if (repository != null && view != null) {
            // With a cached list the topics show at once and no submitting indicator appears. The
            // network request below runs in both cases, so onTopicsLoaded can run twice.
            if (cache.hasKey("forum_topics")) {
                onTopicsLoaded(new Gson().fromJson(cache.getString("forum_topics"), TopicResponse.class));
            } else {
                view.showSubmitting();
            }
            repository.getTopics(this);
        }
    }

    @Override
    public void selectTopic(int itemId) {
        // Position 0 stands for all queries. Any other position indexes topics directly; for
        // example, itemId 2 selects topics.get(2).
        if (itemId == 0) {
            loadAllQueries();
        } else {
            topicId = topics.get(itemId).getId();
            page = 1;
            Utils.log("Start = " + page);
            if (repository != null && view != null) {
                // Asks for page 1 of the topic, matching the page just reset.
                repository.getQueriesByTopic(this, topicId, 1);
            }
        }

    }

    @Override
    public void loadMore() {
        Utils.log("On Load more " + page);
        if (repository != null && view != null) {
            // The page advances before the request, so the first loadMore after a fresh list asks
            // for page 2.
            page++;
            // An empty topic id means the all-queries list is being paged.
            if (TextUtils.isEmpty(topicId)) {
                repository.getQueries(this, page);
            } else {
                repository.getQueriesByTopic(this, topicId, page);
            }
        }
    }

    @Override
    public void loadAllQueries() {
        if (repository != null && view != null) {
            topicId = "";
            page = 1;
            repository.getQueries(this, page);
        }
    }

    @Override
    public void onDestroy() {
        // Resets paging and drops both view and repository. Later guarded calls and late callbacks
        // then do nothing because of their null checks.
        page = 1;
        view = null;
        repository = null;
    }

    @Override
    public void onError(String message) {
        if (view != null) {
            view.hideLoading();
            // The data source's message is not shown; every error appears as the no-network
            // string.
            view.showError(MainApplication.appContext.getString(R.string.nonetwork));
        }
    }
}

/*
 * Shows one forum question with its photos and a paged list of replies, and lets the user vote or
 * open the reply screen. The screen starts either from a Question passed as an extra or from a
 * link that carries only an id. Each ForumDetailResponse replaces the question and photos and
 * appends its replies to the shared replies list that the adapter displays. Votes go through a
 * list data source with a DiscussionDetailCallback. A successful reply recreates the screen, so it
 * reloads from its intent.
 */
package com.rentarel.smartkrishi.forum;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.rentarel.smartkrishi.MainApplication;
import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.base.ApiCallback;
import com.rentarel.smartkrishi.base.BaseActivity;
import com.rentarel.smartkrishi.forum.mvp.ForumDetailPresenter;
import com.rentarel.smartkrishi.forum.mvp.ForumDetailPresenterImpl;
import com.rentarel.smartkrishi.forum.mvp.ForumDetailView;
import com.rentarel.smartkrishi.forum.mvp.ForumListRemoteDataSource;
import com.rentarel.smartkrishi.forum.mvp.ForumRemoteDataSource;
import com.rentarel.smartkrishi.helpers.ResultCallback;
import com.rentarel.smartkrishi.pojo.ForumDetailResponse;
import com.rentarel.smartkrishi.pojo.Photos;
import com.rentarel.smartkrishi.pojo.Question;
import com.rentarel.smartkrishi.pojo.Replies;
import com.rentarel.smartkrishi.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class DiscussionDetailActivity extends BaseActivity implements ForumDetailView, ApiCallback, ResultCallback {

    RecyclerView rv_forum_detail;
    Toolbar toolbar;
    ForumDetailPresenter presenter;
    AdapterForumDetail adapter;
    /**
     * The same list instance is given to the adapter in showLoading. showDetail appends to it, so
     * replacing it anywhere else would detach it from the adapter.
     */
    List<Replies> replies;
    Question question;
    List<Photos> photos;
    /**
     * True when the Question came in as an extra and the list was built during onCreate.
     */
    boolean hasQuestionExtra = false;

    /**
     * Set only when the screen is opened from a link.
     */
    String forumId = "";


    @Override
    public void onComplete() {
        // The adapter asks for the next page of replies when scrolled to its end.
        presenter.loadDetail(question.getId());
    }

    @Override

    public void showDetail(ForumDetailResponse forumDetailResponse) {
        // The question is read from index 0 of the response's queries list.
        question = forumDetailResponse.getQueries().get(0);
        if (!hasQuestionExtra && adapter == null) {
            // When opened from a link, onCreate skips startLoading. The list and adapter are
            // therefore built here, once question is known; later pages append to them.
            showLoading();
        }
        if (adapter == null) return;
        adapter.setQuestion(question);
        photos = forumDetailResponse.getPhotos();
        adapter.setPhotos(photos);
        // Each page is appended after the earlier ones, not swapped in.
        replies.addAll(forumDetailResponse.getReplies());
        adapter.setLoaded();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResult(String type, String id, int vote) {
        // A new data source is created for each vote. Its result goes to a
        // DiscussionDetailCallback that is given this activity and the vote type.
        ForumListRemoteDataSource remoteDataSource = new ForumListRemoteDataSource();
        // The id is passed before the type, the same order DiscussionForumActivity uses with its
        // presenter.
        remoteDataSource.likeDislike(new DiscussionDetailCallback(this, type), id, type, vote);
    }

    @Override
    public void hideLoading() {
        // With no adapter yet, there is no list to mark as ended.
        if (adapter != null) {
            adapter.markEndReached();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showError(String msg) {
        // The application context is used, so the toast does not depend on this activity.
        Utils.showToast(MainApplication.appContext, msg);
    }

    @Override
    public void showLoading() {
        // Creates fresh lists and a new adapter. Both callers set question first, so the adapter
        // always gets a non-null question.
        replies = new ArrayList<>();
        photos = new ArrayList<>();
        rv_forum_detail.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AdapterForumDetail(this, replies, question, photos, rv_forum_detail);
        adapter.setCallback(this);
        rv_forum_detail.setAdapter(adapter);

    }

    @Override
    public void showMessage(String msg) {
        Utils.showToast(MainApplication.appContext, msg);
    }


    @Override
    public void showSubmitting() {

    }


    void reply() {
        if (question != null) {
            // Request 111 passes the question id and isReply true. ReplyActivity returns RESULT_OK
            // after a successful post.
            startActivityForResult(new Intent(this, ReplyActivity.class).putExtra("id", question.getId()).putExtra("isReply", true), 111);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111) {
            if (resultCode == RESULT_OK) {
                // Recreating reruns onCreate with the same intent, which reloads the question and
                // its replies.
                recreate();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discussion_detail);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        setTitle(getResources().getString(R.string.forum));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        presenter = new ForumDetailPresenterImpl(new ForumRemoteDataSource(), this);
        if (getIntent().hasExtra("question")) {
            question = (Question) getIntent().getSerializableExtra("question");
            setTitle(question.getQueries());
            // startLoading runs before loadDetail, so the list and adapter exist when the first
            // page arrives.
            presenter.startLoading();
            hasQuestionExtra = true;
            presenter.loadDetail(question.getId());
        } else {
            // opened from a link that carries the question id
            forumId = getIntent().getData().getQueryParameter("id");
            hasQuestionExtra = false;
            presenter.loadDetail(forumId);
        }
        setupActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released after the activity's own teardown.
        presenter.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow closes the screen; the item is still passed to super.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }
}

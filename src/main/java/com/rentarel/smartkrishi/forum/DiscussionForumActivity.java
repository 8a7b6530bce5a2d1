/*
 * Lists forum questions page by page, filters them by topic, records votes, and opens the screen
 * for asking a question. onCreate builds the presenter and calls startLoading. showLoading then
 * creates the dialog, the shared questions list and its adapter, and requests topics along with
 * the first page of all questions. Topics fill a horizontal category strip that has one extra
 * entry at the front. showQueries appends each page. Choosing a category clears the list, and once
 * the user has touched the screen it also asks the presenter for that topic.
 */
package com.rentarel.smartkrishi.forum;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.base.ApiCallback;
import com.rentarel.smartkrishi.base.BaseActivity;
import com.rentarel.smartkrishi.forum.mvp.ForumListPresenter;
import com.rentarel.smartkrishi.forum.mvp.ForumListPresenterImpl;
import com.rentarel.smartkrishi.forum.mvp.ForumListRemoteDataSource;
import com.rentarel.smartkrishi.forum.mvp.ForumListView;
import com.rentarel.smartkrishi.helpers.ResultCallback;
import com.rentarel.smartkrishi.pojo.Question;
import com.rentarel.smartkrishi.pojo.Topic;
import com.rentarel.smartkrishi.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class DiscussionForumActivity extends BaseActivity implements ForumListView, ApiCallback, AdapterView.OnItemSelectedListener, ResultCallback, CategoryAdapter.OnCategoryClickListener {
    RecyclerView rv_forum;
    Spinner spn_category;
    FloatingActionButton fab;
    Toolbar toolbar;
    TextView nodata;
    RecyclerView rvCategory;
    ProgressDialog progressDialog;
    ForumListPresenter presenter;
    ArrayAdapter<Topic> topicAdapter;
    AdapterQuestion adapter;
    List<Question> questions;
    /**
     * Stays false until the user first touches the screen. Until then, a category or spinner
     * selection only clears the list and does not ask the presenter for a topic.
     */
    boolean userInteracted;

    private void updateEmptyView() {
        // The "no data" view is shown only when the adapter has no items.
        if (adapter.getItemCount() == 0) {
            nodata.setVisibility(View.VISIBLE);
        } else nodata.setVisibility(View.GONE);
    }

    @Override
    public void onComplete() {
        // The adapter calls this at the end of the list to ask for the next page.
        presenter.loadMore();
    }

    @Override
    public void onResult(String type, String id, int vote) {
        // The event label joins the values with "_", so "a" and "b" give "a_b". The presenter
        // receives the id before the type.
        Utils.trackEvent("Discussion", "like", type + "_" + id);
        presenter.likeDislike(id, type, vote);
    }

    @Override
    public void showQueries(List<Question> questions, boolean more) {
        // Appends to the list the adapter holds, so earlier pages stay in place.
        this.questions.addAll(questions);
        adapter.setLoaded();
        adapter.notifyDataSetChanged();
        updateEmptyView();

    }

    void askQuestion() {
        // On RESULT_OK for this request, onActivityResult recreates the screen.
        startActivityForResult(new Intent(this, AskQuestionActivity.class), 111);
    }

    @Override
    public void hideLoading() {

        // Dismisses only a showing dialog, then tells the adapter that no more pages are coming.
        if (progressDialog.isShowing())
            progressDialog.dismiss();
        Utils.log("Hide Loading");
        adapter.markEndReached();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showUploadProgress(int progress) {

    }

    @Override
    public void showError(String msg) {
        Snackbar.make(rv_forum, msg, Snackbar.LENGTH_LONG).show();
        updateEmptyView();
    }

    @Override
    public void showTopics(List<Topic> topics) {
        // The added entry has only a label and is placed at position 0. Every topic received
        // therefore sits one position later in the strip, and onCreateCategoryClick passes strip
        // positions straight to selectTopic. The list received is changed in place.
        Topic topic = new Topic();
        topic.setTopic("कृषक सन्जाल");
        topics.add(0, topic);

        rvCategory.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvCategory.setAdapter(new CategoryAdapter(this, topics, this));
    }

    @Override
    public void showLoading() {
        progressDialog = new ProgressDialog(DiscussionForumActivity.this);
        progressDialog.setMessage("Please wait...");
        presenter.loadTopics();
        // This list instance is shared with the adapter that is built next.
        questions = new ArrayList<>();
        rv_forum.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AdapterQuestion(this, questions, rv_forum);
        adapter.setCallback(this);
        rv_forum.setAdapter(adapter);
        presenter.loadAllQueries();
    }

    @Override
    public void onCategoryClick(int position) {
        // Clearing the list and re-enabling load-more lets paging start again for the new topic,
        // even after the previous topic reached its end.
        questions.clear();
        adapter.enableLoadMore();
        adapter.notifyDataSetChanged();
        if (userInteracted)
            presenter.selectTopic(position);
    }

    @Override
    public void showMessage(String msg) {
        Snackbar.make(rv_forum, msg, Snackbar.LENGTH_LONG).show();
        updateEmptyView();
    }

    @Override
    public void clearQueries() {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }

    @Override
    public void showSubmitting() {
        progressDialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111) {
            if (resultCode == RESULT_OK) {
                // Recreating reruns onCreate, which reloads topics and questions so the new
                // question appears.
                recreate();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discussion_forum);
        ButterKnife.bind(this);
        setTitle(getResources().getString(R.string.forum));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        topicAdapter = new ArrayAdapter<Topic>(this, R.layout.forum_spinner_text, new ArrayList<Topic>());
        // This title replaces the string resource set a few lines earlier.
        setTitle("कृषक सन्जाल");
        presenter = new ForumListPresenterImpl(new ForumListRemoteDataSource(), this);
        presenter.startLoading();
        Utils.trackScreen("Discussion Forum");
        setupActivity();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // The presenter is released after the activity's own teardown.
        presenter.onDestroy();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Same reset as onCategoryClick, but driven by the spinner.
        questions.clear();
        adapter.enableLoadMore();
        adapter.notifyDataSetChanged();

        if (userInteracted)
            presenter.selectTopic(parent.getSelectedItemPosition());
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // Any touch or key press from this point on lets selections load topics.
        userInteracted = true;
    }
}

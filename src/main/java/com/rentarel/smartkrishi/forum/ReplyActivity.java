/*
 * Lets the user write a reply to a forum question, acting as the view for a forum-detail
 * presenter. onCreate calls startLoading. showLoading reads the question id and the isReply flag
 * from the intent, creates the progress dialog and loads the user's avatar. postReply sends the
 * text with those two values. A success message returns RESULT_OK so the opening screen can
 * reload.
 */
package com.rentarel.smartkrishi.forum;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.storage.PreferenceStore;
import com.rentarel.smartkrishi.forum.mvp.ForumDetailPresenter;
import com.rentarel.smartkrishi.forum.mvp.ForumDetailPresenterImpl;
import com.rentarel.smartkrishi.forum.mvp.ForumDetailView;
import com.rentarel.smartkrishi.forum.mvp.ForumRemoteDataSource;
import com.rentarel.smartkrishi.helpers.CircleTransformation;
import com.rentarel.smartkrishi.home.profile.ProfileActivity;
import com.rentarel.smartkrishi.pojo.ForumDetailResponse;
import com.rentarel.smartkrishi.util.Utils;

import org.json.JSONObject;

public class ReplyActivity extends AppCompatActivity implements ForumDetailView {

    EditText et_question;
    ImageView user_image;
    TextInputLayout tl_question;
    Button submit;
    ForumDetailPresenter presenter;
    String questionId;
    boolean isReply;
    ProgressDialog progressDialog;

    @Override
    public void showDetail(ForumDetailResponse forumDetailResponse) {

    }

    @Override
    public void hideLoading() {
        progressDialog.dismiss();
    }

    @Override
    public void showError(String msg) {
        tl_question.setError(msg);
    }

    @Override
    public void showLoading() {
        // The question id is required; when it is missing or empty, the screen is closed.
        questionId = getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(questionId)) {
            finish();
        }
        // Defaults to false when the extra is absent. DiscussionDetailActivity passes true.
        isReply = getIntent().getBooleanExtra("isReply", false);
        progressDialog = new ProgressDialog(ReplyActivity.this);
        progressDialog.setMessage("Please wait....");
        try {
            // The avatar URL is read from the JSON stored under "fbdata", the same way
            // AskQuestionActivity does. On any failure the layout's default image stays.
            JSONObject object = new JSONObject(new PreferenceStore(this).getString("fbdata"));
            String imageurl = object.getJSONObject("picture").optJSONObject("data").optString("url");
            Picasso.with(this).load(imageurl).placeholder(R.mipmap.ic_launcher).transform(new CircleTransformation()).error(R.mipmap.ic_launcher).into(user_image);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showMessage(String msg) {
        Utils.showToast(ReplyActivity.this, msg);
        // RESULT_OK makes DiscussionDetailActivity recreate itself and show the new reply.
        setResult(RESULT_OK);
        finish();
    }

    void close() {
        finish();
    }

    @Override
    public void showSubmitting() {
        progressDialog.show();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ask_forum_replies);
        ButterKnife.bind(this);
        presenter = new ForumDetailPresenterImpl(new ForumRemoteDataSource(), this);
        presenter.startLoading();

    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    void openProfile() {
        startActivity(new Intent(this, ProfileActivity.class));
    }

    void postReply() {
        // The arguments are passed as question id, reply text, then isReply.
        presenter.postReply(questionId, et_question.getText().toString(), isReply);
    }
}

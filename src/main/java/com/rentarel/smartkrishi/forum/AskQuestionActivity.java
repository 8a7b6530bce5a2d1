/*
 * Lets the user post a new forum question, with an optional photo, and acts as the view for a
 * forum-list presenter. onCreate builds the presenter and calls startLoading. showLoading creates
 * the progress dialog, loads the user's avatar and asks for topics, and showTopics fills the
 * spinner with them. openCamera and openGallery start picker activities, and onActivityResult uses
 * their results to set imagePath. postQuery sends imagePath along with the text and the selected
 * topic's id. showMessage then returns RESULT_OK and closes the screen.
 */
package com.rentarel.smartkrishi.forum;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.storage.PreferenceStore;
import com.rentarel.smartkrishi.forum.mvp.ForumListPresenter;
import com.rentarel.smartkrishi.forum.mvp.ForumListPresenterImpl;
import com.rentarel.smartkrishi.forum.mvp.ForumListRemoteDataSource;
import com.rentarel.smartkrishi.forum.mvp.ForumListView;
import com.rentarel.smartkrishi.helpers.CircleTransformation;
import com.rentarel.smartkrishi.home.profile.ProfileTabActivity;
import com.rentarel.smartkrishi.pojo.Question;
import com.rentarel.smartkrishi.pojo.Topic;
import com.rentarel.smartkrishi.util.Utils;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

public class AskQuestionActivity extends AppCompatActivity implements ForumListView {

    EditText et_question;
    Spinner spn_category;
    ImageView open_camera;
    ImageView open_gallery;
    ImageView user_image;
    TextInputLayout tl_question;
    ForumListPresenter presenter;
    /**
     * Both pickers set this, but only imagePath is sent with the question.
     */
    Uri imageUri;
    /**
     * An empty path means no photo is attached. postQuery uses this test to choose the dialog
     * style.
     */
    String imagePath = "";
    ProgressDialog progressDialog;

    /**
     * Asks the media provider for the DATA column of the picked content URI and returns the value
     * from the first row. managedQuery ties the cursor to this activity's lifecycle.
     */
    public String getRealPathFromUri(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(contentUri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }


    @Override
    public void showQueries(List<Question> questions, boolean more) {

    }

    @Override
    public void hideLoading() {
        // Dismisses the dialog that showLoading created.
        progressDialog.dismiss();
    }

    @Override
    public void showUploadProgress(int percentComplete) {
        // Percentages fill the bar that postQuery sets up with a maximum of 100.
        progressDialog.setProgress(percentComplete);
    }

    @Override
    public void showError(String msg) {
        // The error appears under the question field.
        tl_question.setError(msg);
    }

    @Override
    public void showTopics(List<Topic> topics) {
        // Each Topic is shown in a plain list row. postQuery casts the selected item back to Topic
        // to read its id.
        spn_category.setAdapter(new ArrayAdapter<Topic>(AskQuestionActivity.this, android.R.layout.simple_list_item_1, topics));
    }

    @Override
    public void showLoading() {
        // The dialog is created only here. showSubmitting, hideLoading, showUploadProgress and
        // postQuery all use it, so this method must run before any of them.
        progressDialog = new ProgressDialog(AskQuestionActivity.this);
        progressDialog.setMessage("Please wait....");
        try {
            // The avatar URL is read from the JSON stored under "fbdata", at picture.data.url. A
            // malformed value or a missing picture, data or url is caught, and the layout's
            // default image stays.
            JSONObject object = new JSONObject(new PreferenceStore(this).getString("fbdata"));
            String imageurl = object.getJSONObject("picture").optJSONObject("data").optString("url");
            Picasso.with(this).load(imageurl).placeholder(R.mipmap.ic_launcher).transform(new CircleTransformation()).error(R.mipmap.ic_launcher).into(user_image);
        } catch (Exception e) {
            e.printStackTrace();
        }
        presenter.loadTopics();
    }

    @Override
    public void showMessage(String msg) {
        Utils.showToast(AskQuestionActivity.this, msg);
        // DiscussionForumActivity recreates itself when request 111 comes back with RESULT_OK, so
        // the new question appears in its list.
        setResult(RESULT_OK);
        finish();
    }


    void close() {
        finish();
    }

    @Override
    public void clearQueries() {
        // The null check lets this run safely even when showLoading has not created the dialog
        // yet.
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }

    @Override
    public void showSubmitting() {
        progressDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the gallery, and it needs a returned URI. The camera button is then hidden,
        // so only one photo source can be used.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            imageUri = data.getData();
            String tempImagePath = getRealPathFromUri(imageUri);
            imagePath = tempImagePath;
            open_gallery.setColorFilter(Color.GRAY);
            open_camera.setVisibility(View.GONE);
        } else if (requestCode == 0 && resultCode == RESULT_OK) {

            // For the camera (request 0), imagePath was already set in openCamera before launch,
            // so only its presence is checked here.
            if (!TextUtils.isEmpty(imagePath)) {
                open_camera.setColorFilter(Color.GRAY);
                open_gallery.setVisibility(View.GONE);
            }

        } else if (requestCode == 0) {
            // A cancelled capture wrote no file, so no photo is attached.
            imagePath = "";
        }


    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ask_forum_question);
        ButterKnife.bind(this);
        presenter = new ForumListPresenterImpl(new ForumListRemoteDataSource(), this);
        presenter.startLoading();
        Utils.trackScreen("Discussion Forum Ask Question");
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    void openCamera() {
        // The capture goes to a new file under the app's camera folder, named with the current
        // time in milliseconds plus ".jpg". Its path is stored before launch so that
        // onActivityResult and postQuery can use it.
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File dir = new File(Utils.appDir + "/camera");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File f = new File(dir, System.currentTimeMillis() + ".jpg");
        imagePath = f.getAbsolutePath();
        imageUri = Uri.fromFile(f);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(f));
        // Request code 0 marks a camera result, as opposed to 1 for the gallery.
        startActivityForResult(
                Intent.createChooser(cameraIntent, "Select camera Application"), 0);
    }

    void openGallery() {
        Intent i = new Intent(
                Intent.ACTION_PICK);
        // Lets the user pick any image. The result carries a content URI, which getRealPathFromUri
        // turns into a file path.
        i.setType("image/*");
        startActivityForResult(
                Intent.createChooser(i, "Select Picture from"), 1);
    }

    void openProfile() {
        startActivity(new Intent(this, ProfileTabActivity.class));
    }

    void postQuery() {
        // Needs a Topic selected in the spinner; there is none until topics have loaded.
        if (spn_category.getSelectedItem() == null) {
            showError("Please select a topic first.");
            return;
        }
        if (!TextUtils.isEmpty(imagePath)) {
            // With a photo attached, the dialog becomes a horizontal bar running from 0 to 100
            // before the upload starts. Without a photo it stays a plain "Please wait" dialog.
            progressDialog.setMax(100);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        }
        presenter.postQuestion(et_question.getText().toString(), ((Topic) spn_category.getSelectedItem()).getId(), imagePath);
    }

}

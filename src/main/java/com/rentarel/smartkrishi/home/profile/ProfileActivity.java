/*
 * Profile screen showing the stored user details and the user's own questions. onCreate finds the
 * views, fills name, email, avatar and phone from the JSON saved under "details", and builds a
 * paged question list. The list's adapter callback raises page and requests the next one; replies
 * go to ProfileQuestionsCallback. The floating button opens AddTalimQuestionActivity with request
 * code 111, and the edit button and edit menu item both pass name, email and phone to
 * EditProfileActivity.
 */
package com.rentarel.smartkrishi.home.profile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.storage.PreferenceStore;
import com.rentarel.smartkrishi.util.Utils;
import com.rentarel.smartkrishi.datamanager.ApiInterface;
import com.rentarel.smartkrishi.datamanager.RetrofitClient;
import com.rentarel.smartkrishi.forum.AdapterQuestion;
import com.rentarel.smartkrishi.helpers.CircleTransformation;
import com.rentarel.smartkrishi.pojo.Question;
import com.rentarel.smartkrishi.talim.AddTalimQuestionActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ProfileActivity extends AppCompatActivity {
  TextView nameView;
  TextView emailView;
  ImageView avatarView;
  TextView emptyView;

  PreferenceStore prefs;

  RecyclerView questionsList;
  AdapterQuestion adapter;
  List<Question> questions;
  int page = 1;
  /**
   * Filled by loadProfile from "phone_no"; stays empty if details cannot be parsed.
   */
  String phone = "";

  private void loadQuestions() {
    RetrofitClient.getRetrofit().create(ApiInterface.class).getMyQuestions(Utils.getAndroidId(this), page)
        .enqueue(new ProfileQuestionsCallback(this));
  }

  private void loadProfile() {
    // A null or malformed details string makes the JSONObject constructor throw; the catch only
    // prints it and the views keep their layout text.
    String details = new PreferenceStore(this).getString("details");
    try {
      Utils.log(details + "");
      JSONObject jsonObject = new JSONObject(details);
      // optString gives an empty string for a missing key, so absent fields show as blank.
      String avatar = jsonObject.optString("avatar");
      String name = jsonObject.optString("name");
      String email = jsonObject.optString("fb_mail");
      phone = jsonObject.optString("phone_no");
      nameView.setText(name);
      emailView.setText(email);
      if (!TextUtils.isEmpty(avatar)) {
        // The avatar is loaded only when a URL is present and is cropped to a circle.
        Picasso.with(this).load(avatar).transform(new CircleTransformation()).into(avatarView);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * questionsList must already have its adapter.
   */
  final void updateEmptyView() {
    if (questionsList.getAdapter().getItemCount() > 0) emptyView.setVisibility(View.GONE);
    else {
      emptyView.setText("No data available.");
      emptyView.setVisibility(View.VISIBLE);
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 111 is the request code the floating button uses.
    if (requestCode == 111 && resultCode == RESULT_OK) {
      // recreate rebuilds the activity, so the profile is read again and the list restarts at page
      // 1.
      recreate();
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_profile);

    setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    nameView = (TextView) findViewById(R.id.name);
    emailView = (TextView) findViewById(R.id.email);
    avatarView = (ImageView) findViewById(R.id.image);
    emptyView = (TextView) findViewById(R.id.nodata);
    prefs = new PreferenceStore(this);
    questions = new ArrayList<>();

    // Runs after nameView, emailView and avatarView are found, since loadProfile writes to them.
    loadProfile();
    findViewById(R.id.fab).setOnClickListener(
        (view) -> startActivityForResult(new Intent(this, AddTalimQuestionActivity.class), 111));

    questionsList = (RecyclerView) findViewById(R.id.rv_questions);
    questionsList.setLayoutManager(new LinearLayoutManager(this));

    adapter = new AdapterQuestion(this, questions, questionsList);
    questionsList.setAdapter(adapter);

    emptyView.setText(getString(R.string.loading));
    adapter.setCallback(() -> {
      page++;
      loadQuestions();
    });

    // The first request uses page 1.
    loadQuestions();

    Utils.trackScreen("MyProfile");

    findViewById(R.id.edit_profile).setOnClickListener((view) -> startActivity(
        new Intent(this, EditProfileActivity.class).putExtra("name", nameView.getText().toString())
            .putExtra("email", emailView.getText().toString())
            .putExtra("phone", phone)));

    Utils.trackScreen("My Profile");
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_edit, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.action_edit:
        startActivity(new Intent(this, EditProfileActivity.class).putExtra("name", nameView.getText().toString())
            .putExtra("email", emailView.getText().toString())
            .putExtra("phone", phone));
        break;
      case android.R.id.home:
        finish();
        break;
    }
    // Returns true for every item, including ones not matched above.
    return true;
  }
}

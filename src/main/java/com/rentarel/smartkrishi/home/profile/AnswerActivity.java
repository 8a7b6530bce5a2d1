/*
 * Shows one question with its answer, category and dates. The question comes either as the
 * serializable extra "answer" or, when that extra is absent, is fetched from the server using the
 * id query parameter of the intent's data URI. onResult then parses the first entry of "questions"
 * and fills the same views. Without the extra, leaving the screen also starts MainActivity and
 * clears the activities above it.
 */
package com.rentarel.smartkrishi.home.profile;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.base.network.ApiClient;
import com.rentarel.smartkrishi.base.network.ResponseCallback;
import com.rentarel.smartkrishi.home.MainActivity;
import com.rentarel.smartkrishi.util.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnswerActivity extends AppCompatActivity implements ResponseCallback {
  ProgressDialog progressDialog;
  ApiClient apiClient;
  Questions question;
  String questionId;
  /**
   * Set only on the path without an extra; finish checks it to decide whether to start
   * MainActivity first.
   */
  Boolean finishToMain = false;

  private void showQuestion() {
    ((TextView) findViewById(R.id.question)).setText(question.question);
    ((TextView) findViewById(R.id.answer)).setText(question.answer.isEmpty() ? "उत्तर प्राप्त भएको छैन।" : question.answer);
    ((TextView) findViewById(R.id.category)).setText(question.category);
    ((TextView) findViewById(R.id.date)).setText(question.createdAt);
    // Attached here, so the fab only responds once a question is shown.
    findViewById(R.id.fab).setOnClickListener(new AnswerFabClickListener(this));
    ((TextView) findViewById(R.id.answered_at)).setText(question.answeredAt.startsWith("0000") ? "उत्तर प्राप्त भएको छैन।" : question.answeredAt);
  }

  @Override
  public void onResult(String tag, String response) {
    progressDialog.dismiss();
    try {
      JSONObject jsonObject = new JSONObject(response);
      // A plain text check on the body; a reply without the word leaves the views unchanged, with
      // the dialog already closed.
      if (response.contains("questions")) {
        JSONArray jsonArray = jsonObject.optJSONArray("questions");
        question = new Questions(jsonArray.optJSONObject(0));
        showQuestion();
      }
    } catch (JSONException e) {
      e.printStackTrace();
      // An unparsable reply closes the screen; with finishToMain set, this also starts
      // MainActivity.
      finish();
    }
  }


  @Override
  public void finish() {
    if (finishToMain) {
      // NEW_TASK together with CLEAR_TOP brings an existing MainActivity to the front and removes
      // the activities above it.
      startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
    super.finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_answer);
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    question = (Questions) getIntent().getSerializableExtra("answer");

    apiClient = new ApiClient(this, this);
    progressDialog = new ProgressDialog(this);
    progressDialog.setMessage("Please wait...");
    progressDialog.setCancelable(false);
    if (question != null) {
      showQuestion();
    } else {
      Uri uri = getIntent().getData();
      // Set even when there is no data URI; in that case nothing is fetched and the views keep
      // their layout defaults.
      finishToMain = true;
      if (uri != null) {
        questionId = uri.getQueryParameter("id");
        Utils.log(questionId);
        progressDialog.show();
        // Sends the device's Android id along with the question id; the reply arrives in onResult.
        apiClient.fetch("https://farm-market.example/app/service_v2/questions_answers/" + questionId + "?device_id=" + Utils.getAndroidId(this));
      }
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // Up goes through finish, so the MainActivity rule above applies.
        finish();
        break;
    }
    return true;
  }
}

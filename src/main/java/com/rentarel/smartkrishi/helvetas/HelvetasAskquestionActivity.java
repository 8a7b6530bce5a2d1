/*
 * Lets the user type a question and phone number, pick a category, and post them to the server.
 * onCreate looks up the views with findViewById, fills the name and email labels from a JSON
 * string stored in preferences under "fbdata", and installs the submit handler. The handler checks
 * that both inputs are non-empty, shows a progress dialog, and queues the post with the device id.
 * PostQuestionCallback is given this activity and receives the response.
 */
package com.rentarel.smartkrishi.helvetas;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.rentarel.smartkrishi.MainApplication;
import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.storage.PreferenceStore;
import com.rentarel.smartkrishi.util.Utils;
import com.rentarel.smartkrishi.datamanager.ApiInterface;
import com.rentarel.smartkrishi.datamanager.RetrofitClient;

import org.json.JSONObject;

public class HelvetasAskquestionActivity extends AppCompatActivity {


    TextView nameView;
    TextView emailView;
    EditText questionInput;
    EditText phoneInput;
    Button submitButton;
    Spinner categorySpinner;
    ProgressDialog progressDialog;
    PreferenceStore prefs;
    private ApiInterface apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_askquestion);
        // Keeps the soft keyboard hidden when the window gains focus; it appears only after the
        // user taps an input.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar exists here because setSupportActionBar ran just above. The up arrow it
        // enables is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        apiService = RetrofitClient.getRetrofit().create(ApiInterface.class);
        setTitle(getString(R.string.ask_question));

        submitButton = (Button) findViewById(R.id.submit);
        nameView = (TextView) findViewById(R.id.name);
        emailView = (TextView) findViewById(R.id.email);
        categorySpinner = (Spinner) findViewById(R.id.question_category);
        questionInput = (EditText) findViewById(R.id.question);
        phoneInput = (EditText) findViewById(R.id.phone);
        prefs=new PreferenceStore(this);
        // The layout's photo picker is hidden because this screen sends no image.
        findViewById(R.id.btn_select_photo).setVisibility(View.GONE);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("कृपया पर्खनु होस्");
        // If the stored value is missing or is not valid JSON, the constructor throws. The catch
        // below logs the error, and the name and email views keep their layout text.
        String fbdata = new PreferenceStore(this).getString("fbdata");
        try {
            Utils.log(fbdata + "");
            JSONObject object = new JSONObject(fbdata);
            // The URL is discarded. However, getJSONObject throws when "picture" is absent, and a
            // missing "data" object makes optString fail, so either case skips filling the name
            // and email.
            object.getJSONObject("picture").optJSONObject("data").optString("url");
            // optString returns "" for a missing key, so first_name "A" with no last_name gives "A
            // " with a trailing space.
            String name = object.optString("first_name") + " " + object.optString("last_name");
            String email = object.optString("email");
            nameView.setText(name);
            emailView.setText(email);

        } catch (Exception e) {
            e.printStackTrace();
        }
        submitButton.setOnClickListener(v -> {
            // Validation stops at the first failing field: an empty question shows a snackbar and
            // a field error, and returns before the phone is checked.
            if (TextUtils.isEmpty(questionInput.getText().toString())) {
                Utils.showSnackbar(questionInput, getString(R.string.invalid_comment));
                questionInput.setError(getString(R.string.invalid_comment));
                return;
            }
            // Only emptiness is checked, so any non-empty text, including spaces, passes as a
            // phone number.
            if (phoneInput.getText().toString().isEmpty()) {
                Utils.showSnackbar(questionInput, "Invalid phone number");
                phoneInput.setError("Invalid phone number");
                return;
            }
            progressDialog.show();
            // getSelectedItem returns null when the spinner has no entries, and toString would
            // then throw.
            String category = categorySpinner.getSelectedItem().toString();
            String phone = phoneInput.getText().toString();
            String question = questionInput.getText().toString();

            // The request is keyed by the device id from the application context; the callback
            // receives this activity as its context.
            apiService.postQuestionHelvetas(Utils.getAndroidId(MainApplication.appContext),question,category,phone).enqueue(new PostQuestionCallback(HelvetasAskquestionActivity.this));


        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow closes this screen. The call still falls through to super, and its result
        // is returned.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}

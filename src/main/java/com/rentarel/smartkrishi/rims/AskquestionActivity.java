/*
 * Form that sends a question to RIMS. onCreate sets up the toolbar and keeps the keyboard hidden,
 * then fills the identity fields from the stored profile JSON. It wires the submit button, which
 * checks that the question and phone are non-empty and shows a progress dialog. The button then
 * posts the device id, question, selected category and phone through Retrofit, and
 * AskQuestionCallback handles the reply.
 */
package com.rentarel.smartkrishi.rims;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.rentarel.smartkrishi.MainApplication;
import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.datamanager.ApiInterface;
import com.rentarel.smartkrishi.datamanager.RetrofitClient;
import com.rentarel.smartkrishi.storage.PreferenceStore;
import com.rentarel.smartkrishi.util.Utils;

import org.json.JSONObject;

/**
 * Form for asking RIMS a question with a phone number and a category. Name and email are filled
 * from the stored "fbdata" JSON when it parses.
 */
public class AskquestionActivity extends AppCompatActivity {

    EditText questionInput;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_askquestion);
        // The keyboard stays closed when the screen opens, until the user taps a field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // getSupportActionBar() is non-null here only because the toolbar was set on the line
        // before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getString(R.string.ask_question));

        questionInput = findViewById(R.id.question);
        EditText phoneInput = findViewById(R.id.phone);
        Spinner categorySpinner = findViewById(R.id.question_category);
        // The photo button is hidden, so this form sends no image.
        findViewById(R.id.btn_select_photo).setVisibility(View.GONE);
        // Kept as a field so that AskQuestionCallback, which receives this activity, can reach it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("कृपया पर्खनु होस्");
        try {
            // Text that is not a JSON object makes the constructor throw, which also skips filling
            // the fields.
            JSONObject object = new JSONObject(new PreferenceStore(this).getString("fbdata"));
            // Throws when "picture" is missing, which leaves name and email as the layout has them.
            object.getJSONObject("picture").optJSONObject("data").optString("url");
            ((TextView) findViewById(R.id.name)).setText(object.optString("first_name") + " " + object.optString("last_name"));
            ((TextView) findViewById(R.id.email)).setText(object.optString("email"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        findViewById(R.id.submit).setOnClickListener(v -> {
            // Only emptiness is checked, so a question made only of spaces passes.
            if (TextUtils.isEmpty(questionInput.getText().toString())) {
                Utils.showSnackbar(questionInput, getString(R.string.invalid_comment));
                questionInput.setError(getString(R.string.invalid_comment));
                return;
            }
            if (phoneInput.getText().toString().isEmpty()) {
                Utils.showSnackbar(questionInput, "Invalid phone number");
                phoneInput.setError("Invalid phone number");
                return;
            }
            progressDialog.show();
            // enqueue returns at once; AskQuestionCallback receives the result later.
            RetrofitClient.getRetrofit().create(ApiInterface.class)
                    .postQuestionRIMS(Utils.getAndroidId(MainApplication.appContext), questionInput.getText().toString(),
                            categorySpinner.getSelectedItem().toString(), phoneInput.getText().toString())
                    .enqueue(new AskQuestionCallback(this));
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen and returns to the previous one.
        if (item.getItemId() == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }
}

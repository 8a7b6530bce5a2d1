/*
 * Form for applying for training. It loads categories from the server into radio buttons, shows a
 * box for a typed category name when the other choice is picked, and sends the answers. onCreate
 * calls loadCategories, and CategoryCallback fills rgCategory. The submit button, wired through
 * SubmitClickListener, calls submit, and SaveQuestionCallback handles that request. The one
 * progressDialog is shown before each request and dismissed by the matching callback.
 */
package com.rentarel.smartkrishi.talim;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.base.BaseActivity;
import com.rentarel.smartkrishi.datamanager.ApiInterface;
import com.rentarel.smartkrishi.datamanager.RetrofitClient;
import com.rentarel.smartkrishi.util.Utils;

import java.util.HashMap;

public class AddTalimQuestionActivity extends BaseActivity {

    EditText etQuestion;
    EditText etPhone;
    Spinner spnLocation;
    EditText etOther;
    RadioGroup rgCategory;
    RadioGroup rgMcq1;
    RadioGroup rgMcq2;
    EditText etBideshMonth;
    ProgressDialog progressDialog;
    private ApiInterface apiInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_talim_question);
        // Binding must follow setContentView, because the views are looked up in the layout just
        // set.
        ButterKnife.bind(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Created before loadCategories, which shows it, and so before any callback that dismisses
        // it.
        progressDialog = new ProgressDialog(this);

        setTitle("ब्यवसायिक तालिमको आबेदन");
        apiInterface = RetrofitClient.getRetrofit().create(ApiInterface.class);

        loadCategories();

        // Category tag "101" is the "other" choice, which needs a typed name
        rgCategory.setOnCheckedChangeListener((group, checkedId) -> {

            // getCheckedRadioButtonId gives -1 when nothing is checked, and findViewById then
            // returns null, hence the check.
            RadioButton selectedButton = findViewById(group.getCheckedRadioButtonId());
            if (selectedButton != null)
                etOther.setVisibility(selectedButton.getTag().toString().equals("101") ? View.VISIBLE : View.GONE);
        });
    }

    public void loadCategories() {
        progressDialog.show();
        apiInterface
                .getKrishiTalimCategory(Utils.getAndroidId(this))
                .enqueue(new CategoryCallback(this));
    }

    /**
     * A category and an answer in both MCQ groups must be chosen; then the category and phone are
     * validated.
     */
    void submit() {

        RadioButton selectedButton = findViewById(rgCategory.getCheckedRadioButtonId());

        if (selectedButton == null) {
            Utils.showToast(this, "Please select category");
            return;
        }

        // Tags are the category ids CategoryCallback stored, for example "7", or "101" for the
        // other choice.
        String tag = selectedButton.getTag().toString();
        String phone = etPhone.getText().toString();
        RadioButton mcq1Button = findViewById(rgMcq1.getCheckedRadioButtonId());
        RadioButton mcq2Button = findViewById(rgMcq2.getCheckedRadioButtonId());
        if (mcq1Button == null || mcq2Button == null) {
            Utils.showToast(this, "All questions are required");
            return;
        }
        String mcq1 = mcq1Button.getText().toString();
        String mcq2 = mcq2Button.getText().toString();
        // The third answer is free text and may be empty; only category and phone are enforced.
        String mcq3 = etBideshMonth.getText().toString();
        // A typed name is sent only with the other category; with a listed category it is an empty
        // string.
        String category_name = tag.equals("101") ? etOther.getText().toString() : "";

        if (tag.isEmpty() || tag.equals("0")) {
            Utils.showToast(this, "Category is required");
        } else if (phone.isEmpty()) {
            Utils.showToast(this, "Phone number is required");
        } else {

            progressDialog.setMessage("Please wait.....");
            progressDialog.show();
            HashMap<String, String> map = new HashMap<>();
            map.put("mcq1", mcq1);
            map.put("mcq2", mcq2);
            map.put("mcq3", mcq3);
            // The fourth answer is always the same fixed string.
            map.put("mcq4", "Smart Krishi");

            Utils.log("REQUEST.... " + new Gson().toJson(map));
            Utils.log("REQUEST.... "+ tag);
            Utils.log("REQUEST.... "+ phone);
            Utils.log("REQUEST.... "+ category_name);

            // On success SaveQuestionCallback sets RESULT_OK and finishes; otherwise the form
            // stays open with a toast.
            apiInterface.saveTalimQuestion(Utils.getAndroidId(this), tag, phone, category_name, map).enqueue(new SaveQuestionCallback(this));

        }
    }

    void close() {
        // Ends the form without setting a result, unlike a successful submit.
        finish();
    }
}

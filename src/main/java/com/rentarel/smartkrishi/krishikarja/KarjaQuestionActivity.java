/*
 * Loan application form that prefills the user from a stored profile and fills the district,
 * municipality and bank spinners from server callbacks. It renders server-defined questions as
 * text fields or radio groups and submits everything in one call. onCreate starts DataManager
 * loads whose results come back through the listener methods below, each showing its part of the
 * form. saveProfile validates the inputs and collects answers by the tags that renderQuestions
 * set. It then hands them to DataManager, whose reply arrives in onMessage or onError. The
 * questions list is replaced by the question callback and read by saveProfile.
 */
package com.rentarel.smartkrishi.krishikarja;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.base.BaseActivity;
import com.rentarel.smartkrishi.storage.PreferenceStore;
import com.rentarel.smartkrishi.datamanager.DataManager;
import com.rentarel.smartkrishi.pojo.Ads;
import com.rentarel.smartkrishi.pojo.BankResponse;
import com.rentarel.smartkrishi.pojo.Banks;
import com.rentarel.smartkrishi.pojo.DistrictDetailResponse;
import com.rentarel.smartkrishi.pojo.DistrictResponse;
import com.rentarel.smartkrishi.pojo.Districts;
import com.rentarel.smartkrishi.pojo.KarjaQuestion;
import com.rentarel.smartkrishi.pojo.KarjaQuestionResponse;
import com.rentarel.smartkrishi.pojo.LoanResponse;
import com.rentarel.smartkrishi.pojo.Slider;
import com.rentarel.smartkrishi.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class KarjaQuestionActivity extends BaseActivity implements DataManager.DistrictListener, DataManager.ResultListener {

   LinearLayout registerForm;

   LinearLayout llDistricts;

   LinearLayout llmun;

   EditText etName;

   EditText etEmail;

   EditText etPhone;

   Spinner spnDistricts;

   Spinner spnMun;

   ImageView banner;

   LinearLayout llBanks;

   Spinner spnBanks;

   LinearLayout llQuestion;

   PreferenceStore preferences;
   ProgressDialog progressDialog;
   DataManager dataManager;
   /**
    * Starts as an empty list in onCreate, so a submit made before the questions arrive sends no
    * answers.
    */
   List<KarjaQuestion> questions;

   /**
    * Values from the stored profile used to preselect the spinners. They stay empty when no
    * profile is parsed, which makes both index lookups fall back to 0.
    */
   String savedDistrict = "";
   String savedMunicipality = "";

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_karja_question);
      ButterKnife.bind(this);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setHomeButtonEnabled(true);

      progressDialog = new ProgressDialog(this);
      progressDialog.setMessage("Please wait...");
      // Not cancelable, so the dialog stays up until a callback dismisses it.
      progressDialog.setCancelable(false);

      setTitle(R.string.loan);
      preferences = new PreferenceStore(this);
      JSONObject jsonObject = null;
      try {
         // The profile is a JSON string stored under "details". optString gives "" for absent
         // keys, and a parse failure is only logged, leaving the fields blank.
         jsonObject = new JSONObject(preferences.getString("details"));
         savedDistrict = jsonObject.optString("district");
         savedMunicipality = jsonObject.optString("municipality");

         etName.setText(jsonObject.optString("name"));
         etEmail.setText(jsonObject.optString("fb_mail"));
         // A stored text "null", like an absent key, leaves the phone field empty.
         etPhone.setText(jsonObject.optString("phone_no").equals("null") ? "" :jsonObject.optString("phone_no"));
      } catch (JSONException e) {
         e.printStackTrace();
      }

      dataManager = new DataManager();

      // With a cached district list the spinner is filled at once; without one, the dialog blocks
      // the form until the network list arrives. loadDistricts runs in both cases, so the cache is
      // refreshed on each launch.
      if (!preferences.hasKey("districts_list")) {
         showProgress();
      } else {
         DistrictResponse districtResponse = new Gson().fromJson(preferences.getString("districts_list"), DistrictResponse.class);
         showDistricts(districtResponse);
      }

      Button save = findViewById(R.id.save);
      save.setText("Submit");
      questions = new ArrayList<>();
      dataManager.loadDistricts(this);
      dataManager.loadKarjaQuestions(this);
      dataManager.loadBankAds(this);
   }

   /**
    * Validation stops at the first problem, in this order: name, phone, district, bank, email,
    * then each question. Selections are read before the checks. A spinner without an adapter
    * leaves its id empty, and the municipality is sent empty when its spinner has no items.
    */
   void saveProfile() {
      String name = etName.getText().toString();
      String email = etEmail.getText().toString();
      String phone = etPhone.getText().toString();

      String bankId = "";
      String branchId = "";
      String mun = "";

      String districtId = spnDistricts.getAdapter() != null ? ((Districts)spnDistricts.getSelectedItem()).getId() : "";

      if (spnMun.getAdapter() != null && spnMun.getAdapter().getCount()>0){
         mun = spnMun.getSelectedItem().toString();
      }

      if (spnBanks.getAdapter() != null) {
         bankId = ((Banks) spnBanks.getSelectedItem()).getBank_id();
         branchId = ((Banks) spnBanks.getSelectedItem()).getId();
      }

      if (name.isEmpty()) {
         etName.setError("Name is required.");
         return;
      }

      if (phone.isEmpty()) {
         etPhone.setError("Phone number is required.");
         return;
      }

      if (districtId.isEmpty()) {
         Utils.showSnackbar(etEmail, "Please select district first");
         return;
      }

      if (bankId.isEmpty()) {
         Utils.showSnackbar(etEmail, "No banks are available in your region.");
         return;
      }

      if (!Utils.isValidEmail(email)) {
         Utils.showSnackbar(etEmail, "Please enter valid email address.");
         return;
      }

      HashMap<String, String> qa = new HashMap<>();
      // Answers are numbered by list position, not by question id. For questions with ids "5" and
      // "7", the map gets question_1=5, answer_1, question_2=7 and answer_2, plus branch_id.
      for (int i = 0; i< questions.size(); i++) {
         String answer;
         if (questions.get(i).getType().equals("text")) {
            // renderQuestions tagged each input with its question id, and that tag is how the
            // field is found here.
            answer = ((EditText) llQuestion.findViewWithTag(questions.get(i).getId())).getText().toString();
         } else {
            RadioGroup radioGroup = (RadioGroup) llQuestion.findViewWithTag(questions.get(i).getId());
            // With nothing checked the group returns -1, no view matches that id, and the submit
            // stops with a message.
            RadioButton radioButton = llQuestion.findViewById(radioGroup.getCheckedRadioButtonId());
            if (radioButton == null) {
               Utils.showSnackbar(llQuestion, "All questions are required");
               return;
            }

            answer = radioButton.getText().toString();
         }

         if (TextUtils.isEmpty(answer)) {
            Utils.showSnackbar(llQuestion, "All questions are required");
            return;
         }
         qa.put("question_"+(i+1), questions.get(i).getId());
         qa.put("answer_"+(i+1), answer);
      }
      qa.put("branch_id", branchId);

      // The dialog stays up until onMessage or onError reports the server's reply.
      showProgress();

      dataManager.saveKarjaQuestion(this, bankId, name, email, phone, districtId, mun, qa);
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      getMenuInflater().inflate(R.menu.menu_nic, menu);
      return super.onCreateOptionsMenu(menu);
   }

   @Override
   public void onError(String message) {
      progressDialog.dismiss();
      // Also shows the form, so a failed load does not leave it hidden.
      registerForm.setVisibility(View.VISIBLE);
      Utils.showSnackbar(spnDistricts, message);
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      if (item.getItemId() == android.R.id.home) {
         finish();
      } else if (item.getItemId() == R.id.action_request) {
         startActivity(new Intent(this, LoanRequestActivity.class));
      }
      return super.onOptionsItemSelected(item);
   }

   /**
    * Called when a result arrives: it makes the form visible and ends the blocking dialog.
    */
   void hideProgress() {
      registerForm.setVisibility(View.VISIBLE);
      progressDialog.dismiss();
   }

   void showProgress() {
      progressDialog.show();
   }

   @Override
   public void onDistrictsLoaded(DistrictResponse districtResponse) {
      if (districtResponse != null) {
         hideProgress();
         showDistricts(districtResponse);
         // The response is saved as JSON under "districts_list", so the next onCreate can show
         // districts before the network replies.
         preferences.putString("districts_list", new Gson().toJson(districtResponse));
      }
   }

   private void showDistricts(DistrictResponse districtResponse) {
      if (districtResponse != null) {
         registerForm.setVisibility(View.VISIBLE);
         if (districtResponse.getDistricts() != null) {
            spnDistricts.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, districtResponse.getDistricts()));
            spnDistricts.setOnItemSelectedListener(new DistrictSelectionListener(this));
            // Preselects the profile's district. findDistrictIndex returns 0 when that district is
            // absent, so the first district is chosen.
            spnDistricts.setSelection(findDistrictIndex(districtResponse.getDistricts(), savedDistrict));
         }
      }
      // Runs even for a null response, so the district row becomes visible even though its spinner
      // may be empty.
      llDistricts.setVisibility(View.VISIBLE);
   }

   @Override
   public void onDistrictDetailLoaded(DistrictDetailResponse districtDetailResponse) {
      hideProgress();
      if (districtDetailResponse != null) {
         if (!TextUtils.isEmpty(districtDetailResponse.getMunicipality_nep())) {
            // Municipalities arrive as one comma-separated string. For "A,B,C" with a saved "B",
            // the spinner gets three items and selects index 1. An empty string leaves the spinner
            // and its row unchanged.
            String mun[] = districtDetailResponse.getMunicipality_nep().split(",");
            spnMun.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, mun));
            spnMun.setSelection(findIndex(Arrays.asList(mun), savedMunicipality));
            llmun.setVisibility(View.VISIBLE);
         }
      }
   }

   @Override
   public void onAdsLoaded(Ads ad) {
      // Only the first slider is shown; with no data the banner is hidden.
      if ((ad.getData() != null) && (ad.getData().size()>0)) {
         showBanner(ad.getData());
      } else {
         banner.setVisibility(View.GONE);
      }
   }

   @Override
   public void onBanksLoaded(BankResponse bankResponse) {
      Utils.log("Bank response " + bankResponse);
      // Only the success value "1" fills the bank spinner. Any other value shows an alert and
      // hides the bank row, and spnBanks keeps whatever adapter it had.
      if (bankResponse.getSuccess().equals("1")) {
         showBanks(bankResponse.getBanks());
      } else {
         new AlertDialog.Builder(this)
                 .setMessage("तपाईंको जिल्लामा NIC Asia को शाखा भेटिएन ")
                 .setPositiveButton("Ok", null)
                 .show();
         llBanks.setVisibility(View.GONE);
      }
   }

   @Override
   public void onKarjaQuestionsLoaded(KarjaQuestionResponse karjaQuestionResponse) {
      if (karjaQuestionResponse != null) {
         // questions becomes an empty list when the response has none, so saveProfile then checks
         // no answers. The rendered views are replaced only when there are questions to show.
         List<KarjaQuestion> karjaQuestions = (karjaQuestionResponse.getQuestions() != null && karjaQuestionResponse.getQuestions().size()>0) ? karjaQuestionResponse.getQuestions(): new ArrayList<KarjaQuestion>();
         if (karjaQuestionResponse.getQuestions() != null && karjaQuestionResponse.getQuestions().size()>0) {
            renderQuestions(karjaQuestionResponse.getQuestions());
         }
         questions = karjaQuestions;
      } else {
         Utils.showSnackbar(registerForm, "No questions Available");
      }
   }

   @Override
   public void onLoanRequestsLoaded(LoanResponse loanResponse) {

   }

   @Override
   public void onMessage(String msg) {
      hideProgress();
      // The same message is shown twice, in an alert and in a toast.
      new AlertDialog.Builder(this)
              .setMessage(msg)
              .setPositiveButton("Ok", null)
              .show();
      Utils.showToast(this, msg);
   }

   private void showBanks(List<Banks> banks) {
      hideProgress();
      llBanks.setVisibility(View.VISIBLE);
      // saveProfile reads both the bank id and the branch id from the Banks item selected in this
      // spinner.
      BankAdapter bankAdapter = new BankAdapter(this, this, R.layout.row_banks, banks);
      spnBanks.setAdapter(bankAdapter);
   }

   private void renderQuestions(List<KarjaQuestion> list) {
      // Clears earlier questions so that a repeated load does not stack them.
      llQuestion.removeAllViews();
      for (KarjaQuestion karjaQuestion: list) {
         // Any type other than "text" is treated as a choice question.
         View view = LayoutInflater.from(this).inflate(karjaQuestion.getType().equals("text") ? R.layout.item_question : R.layout.item_choice_question, null);
         TextView tvQuestion = view.findViewById(R.id.question);
         tvQuestion.setText(karjaQuestion.getId()+ ". " + karjaQuestion.getQuestions());
         if (!karjaQuestion.getType().equals("text")){
            RadioGroup radioGroup = view.findViewById(R.id.rg_answer);
            radioGroup.setTag(karjaQuestion.getId());
            // Options are comma-separated, so "Yes,No" gives two radio buttons. saveProfile later
            // reads the choice back through the group's checked-button id.
            String[] options = karjaQuestion.getOptions().split(",");
            if (options.length > 0) {
               for (String option : options) {
                  RadioButton radioButton = new RadioButton(this);
                  radioButton.setText(option);
                  radioGroup.addView(radioButton);
               }
            }
         } else {
            EditText et = view.findViewById(R.id.et_answer);
            et.setTag(karjaQuestion.getId());
         }
         llQuestion.addView(view);
      }
   }

   /**
    * Linear search for the district whose id equals ccode. For ids "1", "2" and "3", a ccode of
    * "3" returns 2. With no match, including an empty ccode, it returns 0.
    */
   public int findDistrictIndex(List<Districts> districts, String ccode) {

      for (int i = 0; i < districts.size(); i++) {
         if (ccode.equals(districts.get(i).getId())) {
            return i;
         }
      }
      return 0;
   }

   /**
    * Same search over plain strings, also falling back to 0 when nothing matches.
    */
   public int findIndex(List<String> items, String ccode) {
      for (int i = 0; i < items.size(); i++) {
         if (ccode.equals(items.get(i))) {
            return i;
         }
      }
      return 0;
   }

   public void showBanner(List<Slider> sliders) {
      if (!TextUtils.isEmpty(sliders.get(0).getImage_path())) {
         banner.setVisibility(View.VISIBLE);
         Picasso.with(this).load(sliders.get(0).getImage_path()).into(banner);
      } else {
         banner.setVisibility(View.GONE);
      }
   }
}

/*
 * Lets the user edit a profile of name, email, phone, district, municipality and organization,
 * prefilled from the "details" JSON in preferences. District data comes from DataManager through
 * the DistrictListener callbacks. A cached "districts_list" is shown at once, a fresh list is
 * requested on every opening, and the fresh list replaces the cache when it arrives.
 * onDistrictDetailLoaded fills the organization and municipality spinners and preselects the saved
 * values. Saving validates the input, asks for confirmation, and onMessage stores the new details
 * and returns to MainActivity; until then, finish and Up refuse to leave.
 */
package com.rentarel.smartkrishi.home.profile;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.storage.PreferenceStore;
import com.rentarel.smartkrishi.datamanager.DataManager;
import com.rentarel.smartkrishi.util.Utils;
import com.rentarel.smartkrishi.home.MainActivity;
import com.rentarel.smartkrishi.pojo.DistrictDetailResponse;
import com.rentarel.smartkrishi.pojo.DistrictResponse;
import com.rentarel.smartkrishi.pojo.Districts;
import com.rentarel.smartkrishi.pojo.Organizations;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EditProfileActivity extends AppCompatActivity implements DataManager.DistrictListener {
  Toolbar toolbar;
  LinearLayout registerForm;
  LinearLayout llDistricts;
  LinearLayout llorg;
  LinearLayout llmun;
  EditText etName;
  EditText etEmail;
  EditText etPhone;
  Spinner spnDistricts;
  Spinner spnMun;
  Spinner spnOrg;
  PreferenceStore sessionManager;
  DataManager districtRepository;
  ProgressDialog progressDialog;
  /**
   * Read from the stored details and used to preselect spinner items; they stay empty when the
   * details do not parse, so each lookup falls back to index 0.
   */
  String savedDistrictId = "", savedOrgId = "", savedMunicipality = "";
  /**
   * Becomes true only in onMessage; finish checks it before letting the activity close.
   */
  boolean profileSaved = false;

  /**
   * A null response still shows the district row, keeping whatever adapter the spinner already
   * had.
   */
  private void populateDistricts(DistrictResponse response) {
    if (response != null) {
      registerForm.setVisibility(View.VISIBLE);
      if (response.getDistricts() != null) {
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, response.getDistricts());
        spnDistricts.setAdapter(arrayAdapter);
        spnDistricts.setOnItemSelectedListener(new DistrictSelectionListener(this));
        spnDistricts.setSelection(indexOfDistrict(response.getDistricts(), savedDistrictId));

      }
    }
    llDistricts.setVisibility(View.VISIBLE);
  }

  /**
   * Linear search by id, so id must not be null; it returns 0 rather than -1 when nothing matches,
   * so the first district is selected. For example, ids ["1","7"] with id "7" give 1.
   */
  public int indexOfDistrict(List<Districts> districts, String id) {
    for (int i = 0; i < districts.size(); i++) {
      Utils.log("ID " + districts.get(i).getId() + " " + id);
      if (id.equals(districts.get(i).getId())) {
        return i;
      }
    }
    return 0;
  }

  @Override
  public void onDistrictDetailLoaded(DistrictDetailResponse response) {
    showForm();
    if (response != null) {
      // When the list is null or empty, the organization spinner and its row are left as they
      // were.
      if (response.getOrganizations() != null && response.getOrganizations().size() > 0) {
        llorg.setVisibility(View.VISIBLE);
        ArrayAdapter arrayAdapterOrg = new ArrayAdapter(this, android.R.layout.simple_list_item_1, response.getOrganizations());
        spnOrg.setAdapter(arrayAdapterOrg);
        spnOrg.setSelection(indexOfOrganization(response.getOrganizations(), savedOrgId));
      }
      if (!TextUtils.isEmpty(response.getMunicipality_nep())) {
        // Municipalities arrive as one comma-separated string, so "A,B" gives two entries; split
        // keeps any spaces around names, and a saved value matches only if it is exactly equal.
        String municipalities[] = response.getMunicipality_nep().split(",");
        ArrayAdapter arrayAdapterMun = new ArrayAdapter(this, android.R.layout.simple_list_item_1, municipalities);
        spnMun.setAdapter(arrayAdapterMun);
        spnMun.setSelection(indexOfMunicipality(Arrays.asList(municipalities), savedMunicipality));

        llmun.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override
  public void onDistrictsLoaded(DistrictResponse response) {
    // A null response is ignored, which leaves any cached list on screen.
    if (response != null) {
      showForm();
      populateDistricts(response);
      // The whole response is stored as JSON so the next onCreate can show districts before the
      // network answers.
      sessionManager.putString("districts_list", new Gson().toJson(response));
    }
  }

  /**
   * Treated as the save reply: once the form exists, it always reports success and navigates away.
   * A body that is not JSON only skips updating the stored details.
   */
  @Override
  public void onMessage(String message) {
    showForm();
    Utils.log("Response " + message);
    if (registerForm != null) {
      Utils.showSnackbar(registerForm, "Profile updated successfully");
      try {
        JSONObject jsonObject = new JSONObject(message);
        sessionManager.putString("details", jsonObject.optString("details"));
      } catch (JSONException e) {
        e.printStackTrace();
      }
      startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
      // Set before finish, so the overridden finish lets the activity close.
      profileSaved = true;
      finish();
    }
  }

  /**
   * Exact string match, returning 0 when nothing matches, like the district lookup.
   */
  public int indexOfMunicipality(List<String> municipalities, String municipality) {
    for (int i = 0; i < municipalities.size(); i++) {
      if (municipality.equals(municipalities.get(i))) {
        return i;
      }
    }
    return 0;
  }

  /**
   * Same rule as indexOfDistrict, matching on the organization id.
   */
  public int indexOfOrganization(List<Organizations> organizations, String id) {
    for (int i = 0; i < organizations.size(); i++) {
      if (id.equals(organizations.get(i).getId())) {
        return i;
      }
    }
    return 0;
  }


  void showForm() {
    registerForm.setVisibility(View.VISIBLE);
    progressDialog.dismiss();
  }

  void showProgress() {
    progressDialog.show();
  }

  @Override
  public void finish() {
    // Until profileSaved is set, finish does nothing except show a Nepali reminder toast.
    if (profileSaved) {
      super.finish();
    } else {
      Utils.showToast(this, "कृपया प्रोफाइल सेभ गर्नुहोला ।");
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_edit_profile);
    ButterKnife.bind(this);
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeButtonEnabled(true);
    progressDialog = new ProgressDialog(this);
    progressDialog.setMessage("Please wait...");
    progressDialog.setCancelable(false);

    setTitle("Edit Profile");

    sessionManager = new PreferenceStore(this);

    // Details that do not parse as JSON leave the fields blank and the saved ids empty.
    try {
      JSONObject jsonDetails = new JSONObject(sessionManager.getString("details"));
      savedOrgId = jsonDetails.optString("org");
      savedDistrictId = jsonDetails.optString("district");
      savedMunicipality = jsonDetails.optString("municipality");

      etName.setText(jsonDetails.optString("name"));
      etEmail.setText(jsonDetails.optString("fb_mail"));
      // A phone stored as JSON null reads back as the text "null" through optString, so it is
      // shown as empty.
      etPhone.setText(jsonDetails.optString("phone_no").equals("null") ? "" : jsonDetails.optString("phone_no"));
    } catch (JSONException e) {
      e.printStackTrace();
    }

    districtRepository = new DataManager();
    // Without a cache, the progress dialog covers the first load; with one, the cached list is
    // shown immediately.
    if (!sessionManager.hasKey("districts_list")) {
      showProgress();
    } else {
      populateDistricts(new Gson().fromJson(sessionManager.getString("districts_list"), DistrictResponse.class));
    }
    // Requested in both cases, so the cache is refreshed on every opening.
    districtRepository.loadDistricts(this);
  }

  @Override
  public void onError(String message) {
    progressDialog.dismiss();
    registerForm.setVisibility(View.VISIBLE);
    // The error text is shown on the form whichever request failed.
    Utils.showSnackbar(spnDistricts, message);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // Up only shows the reminder here and never finishes the activity.
        Utils.showToast(this, "कृपया प्रोफाइल सेभ गर्नुहोला ।");
        break;
    }

    return super.onOptionsItemSelected(item);
  }

  /**
   * Validates, then asks for confirmation; the actual save happens in ProfileSaveConfirmListener.
   */
  void saveProfile() {
    String name = etName.getText().toString();
    String email = etEmail.getText().toString();
    String phone = etPhone.getText().toString();
    String districtName;
    String districtId;
    // A null adapter means no districts were ever loaded; otherwise the selected item is cast to
    // Districts.
    if (spnDistricts.getAdapter() != null) {
      districtId = ((Districts) spnDistricts.getSelectedItem()).getId();
      districtName = ((Districts) spnDistricts.getSelectedItem()).getName_nep();
    } else {
      districtName = "";
      districtId = "";
    }
    String municipality;
    // The count is checked too, because an empty adapter has no selected item.
    if (spnMun.getAdapter() != null && spnMun.getAdapter().getCount() > 0) {
      municipality = spnMun.getSelectedItem().toString();
    } else {
      municipality = "";
    }
    String organizationId = spnOrg.getAdapter() != null && spnOrg.getAdapter().getCount() > 0
        ? ((Organizations) spnOrg.getSelectedItem()).getId() : "";
    // Checks run in the order name, phone, district, and the first failure stops the save; email,
    // municipality and organization may be empty.
    if (name.isEmpty()) {
      etName.setError("Invalid name.");
      return;
    }
    if (phone.isEmpty()) {
      etPhone.setError("Invalid phone number.");
      return;
    }
    if (districtId.isEmpty()) {
      Utils.showSnackbar(etEmail, "Please select district first");
      return;
    }
    // ask for confirmation of the chosen district and municipality before sending
    new AlertDialog.Builder(this)
        .setTitle("के तपाईं पक्का हुनुहुन्छ??")
        .setMessage("जिल्ला : " + districtName + "\nनगरपालिका/गा.वि.स : " + municipality)
        .setPositiveButton("हो", new ProfileSaveConfirmListener(this, name, email, phone, districtId, municipality, organizationId))
        .setNegativeButton("हैन", null)
        .show();
  }
}

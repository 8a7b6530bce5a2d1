/*
 * Tabbed profile screen. A header shows name, email and avatar read from the JSON stored under
 * "details", and a ViewPager linked to a TabLayout holds three pages: the user's questions,
 * comments and training requests. The edit button passes name, email and phone to
 * EditProfileActivity, and the floating button opens AskQuestionActivity with request code 111.
 */
package com.rentarel.smartkrishi.home.profile;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.base.BaseActivity;
import com.rentarel.smartkrishi.storage.PreferenceStore;
import com.rentarel.smartkrishi.util.Utils;
import com.rentarel.smartkrishi.forum.AskQuestionActivity;
import com.rentarel.smartkrishi.helpers.CircleTransformation;
import com.rentarel.smartkrishi.talim.TalimRequestFragment;

import org.json.JSONObject;

public class ProfileTabActivity extends BaseActivity {
  TextView nameView;
  TextView emailView;
  ImageView avatar;
  TextView emptyView;

  PreferenceStore prefs;
  ViewPager viewPager;
  /**
   * Filled by loadProfile from "phone_no" and sent to EditProfileActivity; stays empty if details
   * cannot be parsed.
   */
  String phone = "";

  private TabPagerAdapter pagerAdapter;

  private void loadProfile() {
    String details = new PreferenceStore(this).getString("details");
    try {
      Utils.log(details + "");
      // A null or malformed details string throws here and is only printed, leaving the header
      // with its layout content.
      JSONObject jsonObject = new JSONObject(details);
      String avatarUrl = jsonObject.optString("avatar");
      String name = jsonObject.optString("name");
      String email = jsonObject.optString("fb_mail");
      phone = jsonObject.optString("phone_no");
      nameView.setText(name);
      emailView.setText(email);
      if (!TextUtils.isEmpty(avatarUrl)) {
        Picasso.with(this).load(avatarUrl).transform(new CircleTransformation()).into(avatar);
      } else {
        // Without a stored URL the launcher icon is shown as the avatar.
        avatar.setImageResource(R.mipmap.ic_launcher);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_profile_tab);

    setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
    setTitle(getString(R.string.profile));
    getSupportActionBar().setHomeButtonEnabled(true);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
    nameView = (TextView) findViewById(R.id.name);
    emailView = (TextView) findViewById(R.id.email);
    avatar = (ImageView) findViewById(R.id.image);
    emptyView = (TextView) findViewById(R.id.nodata);
    prefs = new PreferenceStore(this);

    viewPager = (ViewPager) findViewById(R.id.container);
    // The adapter must be set before setupWithViewPager, which creates one tab per page title.
    viewPager.setAdapter(pagerAdapter);

    loadProfile();

    ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);

    findViewById(R.id.edit_profile).setOnClickListener((view) -> startActivity(
        new Intent(this, EditProfileActivity.class).putExtra("name", nameView.getText().toString())
            .putExtra("email", emailView.getText().toString())
            .putExtra("phone", phone)));

    findViewById(R.id.fab).setOnClickListener(
        (view) -> startActivityForResult(new Intent(this, AskQuestionActivity.class), 111));
  }

  public class TabPagerAdapter extends FragmentPagerAdapter {
    /**
     * Order must match getItem: index 0 is questions, 1 is comments, 2 is training requests.
     */
    String[] titles = new String[] {"जिज्ञासाहरु", "प्रतिक्रियाहरु", "तालिम आबेदन"};

    public TabPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override public int getCount() {
      return titles.length;
    }

    /**
     * Any position other than 0 or 1 gives a TalimRequestFragment; with getCount of 3, that is
     * only position 2. FragmentPagerAdapter calls this only when it holds no fragment for the
     * position yet.
     */
    @Override public Fragment getItem(int position) {
      if (position == 0) return new MyQuestionsFragment();
      else if (position == 1) return new MyCommentsFragment();
      else {
        return new TalimRequestFragment();
      }
    }

    @Override public CharSequence getPageTitle(int position) {
      return titles[position];
    }
  }
}

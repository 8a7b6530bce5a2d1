/*
 * Hosts a RadioPlayerFragment in R.id.container, titled "Krishi Today", with an up button. When
 * returnToMain is set, finishing also starts MainActivity with CLEAR_TOP and NEW_TASK. That brings
 * back an existing MainActivity and closes the activities above it.
 */
package com.rentarel.smartkrishi.radio;

import android.content.Intent;
import android.os.Bundle;

import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.base.BaseActivity;
import com.rentarel.smartkrishi.home.MainActivity;

public class RadioActivity extends BaseActivity {

  boolean returnToMain = false;
  @Override public void finish() {
    if (returnToMain) {
      startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK));
    }
    super.finish();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_radio);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeButtonEnabled(true);
    setTitle("Krishi Today");
    // replace, not add, so a recreated activity swaps any restored fragment for a fresh one.
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.container,new RadioPlayerFragment()).commit();
  }
}

/*
 * Click handler that opens AskquestionActivity on top of the given AnswerActivity; apart from the
 * activity passed in at construction, it keeps no state.
 */
package com.rentarel.smartkrishi.home.profile;

import android.content.Intent;
import android.view.View;

import com.rentarel.smartkrishi.rims.AskquestionActivity;

class AnswerFabClickListener implements View.OnClickListener {
  final AnswerActivity activity;

  AnswerFabClickListener(AnswerActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    activity.startActivity(new Intent(activity, AskquestionActivity.class));
  }
}

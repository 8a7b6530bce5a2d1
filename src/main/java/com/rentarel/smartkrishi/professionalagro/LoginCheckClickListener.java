/*
 * Gates the comment dialog on login. Each click reads the "isLoggedIn" flag again. When it is set,
 * the activity's comment dialog opens; otherwise a snackbar appears whose Login action is a
 * LoginRedirectClickListener.
 */
package com.rentarel.smartkrishi.professionalagro;

import android.support.design.widget.Snackbar;
import android.view.View;

import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.storage.PreferenceStore;

class LoginCheckClickListener implements View.OnClickListener {
  final WebViewActivity activity;
  final PreferenceStore prefs;

  LoginCheckClickListener(WebViewActivity activity, PreferenceStore prefs) {
    this.activity = activity;
    this.prefs = prefs;
  }
    @Override
    public void onClick(View view) {
      if (prefs.getFlag("isLoggedIn")) {
        activity.showCommentDialog();
      } else {
        // LENGTH_INDEFINITE keeps the snackbar up until it is dismissed or replaced.
        Snackbar.make(activity.findViewById(R.id.fab), activity.getString(R.string.login_in_first), Snackbar.LENGTH_INDEFINITE)
            .setAction("Login", new LoginRedirectClickListener(this)).show();
      }
    }
  }

/*
 * Sends the comment only when the stored login flag is set. Otherwise it shows a Snackbar that
 * stays until dismissed, and the Snackbar's Login action runs LoginRedirectListener.
 */
package com.rentarel.smartkrishi.library;

import android.support.design.widget.Snackbar;
import android.view.View;

import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.storage.PreferenceStore;

/**
 * Sends the comment only when the stored "isLoggedIn" flag is set.
 */
class LoginCheckListener implements View.OnClickListener {
    final LibraryDetailActivity activity;
    /**
     * The flag is read from here on every click, so a login made after this listener was created
     * is seen.
     */
    final PreferenceStore session;

    LoginCheckListener(LibraryDetailActivity activity, PreferenceStore session) {
        this.activity = activity;
        this.session = session;
    }

    @Override
    public void onClick(View v) {
        if (session.getFlag("isLoggedIn"))
            activity.sendComment();
        else
            Snackbar.make(v, R.string.login_in_first, Snackbar.LENGTH_INDEFINITE).setAction("Login", new LoginRedirectListener(this)).show();
    }
}

/*
 * Opens SplashActivity with the "login" extra set to true, reaching the activity through the
 * LoginCheckListener that created it.
 */
package com.rentarel.smartkrishi.library;

import android.content.Intent;
import android.view.View;

import com.rentarel.smartkrishi.home.SplashActivity;

class LoginRedirectListener implements View.OnClickListener {
    final LoginCheckListener parent;

    LoginRedirectListener(LoginCheckListener parent) {
        this.parent=parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.startActivity(new Intent(parent.activity, SplashActivity.class).putExtra("login", true));
    }
}

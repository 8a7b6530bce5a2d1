/*
 * Click handler that opens SplashActivity with "login" true, the same intent LoginButtonListener
 * builds, so the splash screen keeps its sign-in choices.
 */
package com.rentarel.smartkrishi.home;

import android.content.Intent;
import android.view.View;

class SignInButtonListener implements View.OnClickListener {

    final MainActivity activity;

    SignInButtonListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, SplashActivity.class).putExtra("login", true));
    }
}

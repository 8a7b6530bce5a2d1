/*
 * Click handler that opens SplashActivity with the "login" extra set to true, which makes that
 * screen keep its sign-in choices instead of forwarding onward.
 */
package com.rentarel.smartkrishi.home;

import android.content.Intent;
import android.view.View;

class LoginButtonListener implements View.OnClickListener {

    final MainActivity activity;

    LoginButtonListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, SplashActivity.class).putExtra("login", true));
    }

}

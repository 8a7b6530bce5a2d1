/*
 * Dialog button handler that, for any button pressed, opens SplashActivity with "login" true so
 * that screen stays on its sign-in choices rather than moving to the main screen.
 */
package com.rentarel.smartkrishi.home;

import android.content.DialogInterface;
import android.content.Intent;

class LoginDialogListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    LoginDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.startActivity(new Intent(activity, SplashActivity.class).putExtra("login", true));
    }
}

/*
 * Snackbar action that starts SplashActivity with the boolean extra "login" set to true. It
 * reaches the activity through the LoginCheckClickListener it was built from, so it holds no
 * activity of its own.
 */
package com.rentarel.smartkrishi.professionalagro;

import android.content.Intent;
import android.view.View;

import com.rentarel.smartkrishi.home.SplashActivity;

class LoginRedirectClickListener implements View.OnClickListener {

    final LoginCheckClickListener loginCheckListener;

    LoginRedirectClickListener(LoginCheckClickListener loginCheckListener) {
      this.loginCheckListener = loginCheckListener;
    }

    @Override
    public void onClick(View view) {
      loginCheckListener.activity.startActivity(
          new Intent(loginCheckListener.activity, SplashActivity.class).putExtra("login", true)
      );
    }
  }

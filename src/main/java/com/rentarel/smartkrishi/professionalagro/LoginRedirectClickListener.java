package com.rentarel.smartkrishi.professionalagro;

import android.content.Intent;
import android.view.View;

import com.rentarel.smartkrishi.home.SplashActivity;

/**
 * Snackbar action that opens SplashActivity with login=true. It uses the activity held by the
 * LoginCheckClickListener that created it.
 */
class LoginRedirectClickListener implements View.OnClickListener {

    final LoginCheckClickListener commentSubmitListener;

    LoginRedirectClickListener(LoginCheckClickListener commentSubmitListener) {
      this.commentSubmitListener = commentSubmitListener;
    }

    @Override
    public void onClick(View view) {
      commentSubmitListener.activity.startActivity(
          new Intent(commentSubmitListener.activity, SplashActivity.class).putExtra("login", true)
      );
    }
  }

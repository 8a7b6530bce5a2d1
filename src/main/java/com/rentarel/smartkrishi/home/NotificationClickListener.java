/*
 * Click handler that records a tracking event labelled Home, action bar and Notifications, then
 * opens NotificationActivity from the MainActivity it holds.
 */
package com.rentarel.smartkrishi.home;

import android.content.Intent;
import android.view.View;

import com.rentarel.smartkrishi.home.profile.NotificationActivity;
import com.rentarel.smartkrishi.util.Utils;

class NotificationClickListener implements View.OnClickListener {

    final MainActivity activity;

    NotificationClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Utils.trackEvent("Home", "action bar", "Notifications");
        activity.startActivity(new Intent(activity, NotificationActivity.class));
    }

}

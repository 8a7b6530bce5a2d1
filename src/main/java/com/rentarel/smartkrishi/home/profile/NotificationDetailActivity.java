/*
 * Shows a single notification. When a Notifications object arrives in the "notification" extra,
 * its title, message and image are shown at once. In every case the message named by the "id"
 * extra is then requested from the server, and NotificationDetailCallback, given this activity,
 * handles the reply.
 */
package com.rentarel.smartkrishi.home.profile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.base.BaseActivity;
import com.rentarel.smartkrishi.datamanager.ApiInterface;
import com.rentarel.smartkrishi.datamanager.RetrofitClient;
import com.rentarel.smartkrishi.home.models.Notifications;
import com.rentarel.smartkrishi.util.Utils;

public class NotificationDetailActivity extends BaseActivity {
  TextView title;
  TextView description;
  ImageView image;

  Notifications notification;
  private ApiInterface api;

  private void loadMessage(String id) {
    api.getThisMessage(Utils.getAndroidId(this), id).enqueue(new NotificationDetailCallback(this));
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_notification_detail);

    // Binding must follow setContentView so that title, description and image exist before they
    // are used below.
    ButterKnife.bind(this);
    getSupportActionBar().setHomeButtonEnabled(true);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    // api has to be created before loadMessage, which uses it.
    api = RetrofitClient.getRetrofit().create(ApiInterface.class);

    String id = getIntent().getStringExtra("id");
    notification = (Notifications) getIntent().getSerializableExtra("notification");
    if (notification != null) {
      setTitle(notification.title);
      title.setText(notification.title);
      description.setText(notification.message);
      if (!TextUtils.isEmpty(notification.image)) {
        Picasso.with(this).load(notification.image).into(image);
      } else {
        // Without an image URL the image view is hidden instead of left blank.
        image.setVisibility(View.GONE);
      }
    }
    loadMessage(id);
  }
}

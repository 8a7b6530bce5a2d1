/*
 * Screen listing the notifications stored in the local database under "notification", with a
 * dialog that shows one in full and a Clear menu action. onCreate parses the rows into the
 * notifications list, and NotificationAdapter, given this activity, shows them through
 * NotificationViewHolder. When the screen is started with the boolean extra "force", finishing it
 * also opens MainActivity.
 */
package com.rentarel.smartkrishi.home.profile;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.bases.databases.DatabaseHelper;
import com.rentarel.smartkrishi.home.MainActivity;
import com.rentarel.smartkrishi.home.models.Notifications;
import com.rentarel.smartkrishi.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class NotificationActivity extends AppCompatActivity {
  RecyclerView notificationList;
  DatabaseHelper database;
  List<Notifications> notifications;
  TextView emptyView;
  /**
   * Taken from the "force" extra and read by finish().
   */
  boolean openMainOnFinish;

  /**
   * Builds the alert_notification view for one notification. The title and message are always set,
   * the image only when a URL is present, and the action button's role depends on whether data is
   * set.
   */
  final void showNotificationDialog(Notifications notification) {
    View view = getLayoutInflater().inflate(R.layout.alert_notification, null);
    TextView message = (TextView) view.findViewById(R.id.message);
    TextView title = (TextView) view.findViewById(R.id.title);
    Button openLink = (Button) view.findViewById(R.id.open_link);
    ImageView imageView = (ImageView) view.findViewById(R.id.image);
    message.setText(notification.message);
    Utils.log(notification.message);
    title.setText(notification.title);

    if (!TextUtils.isEmpty(notification.image)) {
      // Picasso shows a loading drawable meanwhile and the launcher icon on error;
      // ImageLoadCallback receives the image view.
      Picasso.with(this)
          .load(notification.image)
          .placeholder(R.drawable.loading)
          .error(R.mipmap.ic_launcher)
          .into(imageView, new ImageLoadCallback(this, imageView));
    } else {
      imageView.setVisibility(View.GONE);
    }

    // The dialog is created before the listeners are attached, so the plain button and the close
    // view can dismiss it.
    final AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
    // With data, the button tries to open it as a URI via ACTION_VIEW. Any exception, such as no
    // app handling the URI, is only printed and the dialog stays open.
    if (!TextUtils.isEmpty(notification.data)) {
      openLink.setOnClickListener(v -> {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
          intent.setData(Uri.parse(notification.data));
          startActivity(intent);
        } catch (Exception e) {
          e.printStackTrace();
        }
      });
    } else {
      // Without data, the button is relabelled and only closes the dialog.
      openLink.setText("ठिक छ");
      openLink.setOnClickListener(view1 -> dialog.dismiss());
    }

    view.findViewById(R.id.close).setOnClickListener(view1 -> dialog.dismiss());

    dialog.show();
  }

  @Override public void finish() {
    if (openMainOnFinish) {
      Intent intent = new Intent(this, MainActivity.class);
      // NEW_TASK with CLEAR_TOP brings MainActivity forward, removing activities above it if it is
      // already in the task.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
      startActivity(intent);
    }

    // super.finish runs in both cases, so this screen always closes.
    super.finish();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_notification);
    setTitle("महत्त्वपूर्ण सूचनाहरु");

    database = new DatabaseHelper(this);
    emptyView = (TextView) findViewById(R.id.nodata);

    // Defaults to false, so a plain start closes without opening MainActivity.
    openMainOnFinish = getIntent().getBooleanExtra("force", false);
    notifications = new ArrayList<>();
    notifications.addAll(Notifications.parseList(database.selectAllByRowId("notification")));
    notificationList = (RecyclerView) findViewById(R.id.rv_noti);
    notificationList.setLayoutManager(new LinearLayoutManager(this));
    notificationList.setAdapter(new NotificationAdapter(this));
    // The empty view is only hidden here; for an empty list it keeps its layout state.
    if (notificationList.getAdapter().getItemCount() > 0) {
      emptyView.setVisibility(View.GONE);
    }
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    // Item id 100 is the one matched in onOptionsItemSelected.
    menu.add(1, 100, 300, "Clear")
        .setShowAsAction(
            MenuItem.SHOW_AS_ACTION_ALWAYS);
    return super.onCreateOptionsMenu(menu);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        break;
      case 100:
        // Deletion happens only in ClearNotificationsListener, when Yes is pressed.
        new AlertDialog.Builder(this).setTitle("Clear Notification")
            .setPositiveButton("Yes", new ClearNotificationsListener(this))
            .setNegativeButton("No", null)
            .setMessage("All seen notifications will be deleted.")
            .show();
        // show() does not wait for an answer, so this check sees the item count from before any
        // clear.
        if (notificationList.getAdapter().getItemCount() == 0) {
          emptyView.setVisibility(View.VISIBLE);
        }
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Holds the title, message, image and date views of one row, looked up once per row view.
   */
  class NotificationViewHolder extends RecyclerView.ViewHolder {
    TextView titleView;
    TextView messageView;
    ImageView imageView;
    TextView dateView;

    public NotificationViewHolder(View itemView) {
      super(itemView);

      this.titleView = (TextView) itemView.findViewById(R.id.title);
      this.messageView = (TextView) itemView.findViewById(R.id.message);
      this.imageView = (ImageView) itemView.findViewById(R.id.image);
      this.dateView = (TextView) itemView.findViewById(R.id.date);
    }
  }
}

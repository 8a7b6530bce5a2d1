/*
 * Tests the push pipeline from token to detail screen. The helpers give the app context, count
 * posted notifications, feed a built data map to the messaging service, and read the notification
 * table by row id. A received push is stored in the notification table and posted unless
 * notifications are switched off. MyBroadcastReceiver marks a title as read and opens the inbox or
 * a link. The inbox opens a row either as a dialog or as the detail screen, and the detail screen
 * loads its text by message id.
 */
package com.rentarel.smartkrishi.home;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.rentarel.smartkrishi.AppTest;
import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.bases.databases.DatabaseHelper;
import com.rentarel.smartkrishi.helpers.FirebaseInstanceIDService;
import com.rentarel.smartkrishi.helpers.FirebaseMessanging;
import com.rentarel.smartkrishi.helpers.MyBroadcastReceiver;
import com.rentarel.smartkrishi.home.profile.NotificationActivity;
import com.rentarel.smartkrishi.home.profile.NotificationDetailActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push tokens, pushes received and opened, the inbox and a notification's detail. */
public class NotificationsTest extends AppTest {

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static int posted() {
        // Counts every notification posted so far in the test, not only the latest.
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().size();
    }

    /**
     * Passing null for id or link leaves that key out of the map; message always wraps the title
     * in bold markup followed by text.
     */
    static void receive(String id, String title, String link) {
        Map<String, String> data = new HashMap<>();
        data.put("type", "message");
        data.put("title", title);
        data.put("message", "<b>" + title + "</b> text");
        if (id != null) data.put("id", id);
        if (link != null) data.put("data", link);
        // onMessageReceived is called directly on the set-up service, so the row is stored and the
        // notification posted before this returns.
        Robolectric.setupService(FirebaseMessanging.class).onMessageReceived(new RemoteMessage(data));
    }

    static JSONObject row(int index) throws Exception {
        // Index 0 holds the newest row: after two pushes, the second test finds Second there.
        return new DatabaseHelper(app()).selectAllByRowId("notification").getJSONObject(index);
    }

    @Test
    public void refreshedTokenIsRegisteredWithTheServer() {
        Robolectric.setupService(FirebaseInstanceIDService.class).onTokenRefresh();
        waitFor(() -> !StubServer.requests("user_device_registration").isEmpty());
        StubServer.Recorded sent = StubServer.requests("user_device_registration").get(0);
        // Registration goes to a different host from the other requests, and the recorded host
        // captures it.
        assertEquals("farmmarket.example", sent.host);
        assertEquals(DEVICE_ID, sent.params.get("device_id"));
    }

    @Test
    public void pushIsStoredAndShownUnlessTurnedOff() throws Exception {
        receive("5", "First", null);
        assertEquals(1, posted());
        JSONObject stored = row(0);
        assertEquals("First", stored.getString("title"));
        assertEquals("0", stored.getString("flag"));
        // Missing data and image keys are stored as empty strings, not omitted.
        assertEquals("", stored.getString("data"));
        assertEquals("", stored.getString("image"));

        // Turning pref_notify off stops the post but not the insert.
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putBoolean("pref_notify", false).commit();
        receive(null, "Second", null);
        assertEquals("not shown", 1, posted());
        assertEquals("still stored", "Second", row(0).getString("title"));
    }

    @Test
    public void openingAPushMarksItReadAndOpensInboxOrLink() throws Exception {
        receive("5", "Plain", null);
        // The receiver matches the stored row by title and sets its flag from 0 to 1; with no data
        // extra it opens the inbox.
        new MyBroadcastReceiver().onReceive(app(), new Intent().putExtra("title", "Plain"));
        assertEquals("1", row(0).getString("flag"));
        Intent inbox = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), inbox.getComponent().getClassName());

        // With a data extra the receiver opens that link with a view intent instead; no stored row
        // has this title.
        new MyBroadcastReceiver().onReceive(app(), new Intent().putExtra("title", "Linked").putExtra("data", "https://agro.example/x"));
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://agro.example/x", link.getDataString());
    }

    @Test
    public void inboxListsNewestFirstAndClearMarksAllRead() throws Exception {
        receive(null, "Older", null);
        receive(null, "Newer", null);
        new MyBroadcastReceiver().onReceive(app(), new Intent().putExtra("title", "Older"));
        NotificationActivity inbox = start(NotificationActivity.class, new Intent());
        RecyclerView list = inbox.findViewById(R.id.rv_noti);
        // Measuring and laying out by hand makes the RecyclerView bind its rows, so child views
        // and their texts exist.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertTrue(texts(list).indexOf("Newer") < texts(list).indexOf("Older"));
        // Unread rows draw at full alpha and read rows at 0.8, so Newer at position 0 is unread
        // and Older is read.
        assertEquals(1f, list.getChildAt(0).getAlpha(), 0f);
        assertEquals(0.8f, list.getChildAt(1).getAlpha(), 0f);

        // Menu item 100 is the clear action; after confirmation it marks every row as read.
        shadowOf(inbox).clickMenuItem(100);
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        idleFor(100);
        assertEquals(0, new DatabaseHelper(app()).countUnreadNotifications());
    }

    @Test
    public void rowWithoutIdOpensItsDialogAndRowWithIdItsDetail() {
        receive(null, "Dialog row", "https://agro.example/x");
        receive("1", "Detail row", null);
        NotificationActivity inbox = start(NotificationActivity.class, new Intent());
        RecyclerView list = inbox.findViewById(R.id.rv_noti);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // Newest comes first, so child 1 is the row without an id, which opens a dialog, and child
        // 0 is the row with id 1, which opens the detail screen.
        list.getChildAt(1).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Dialog row"));
        list.getChildAt(0).performClick();
        Intent detail = nextStarted(inbox, NotificationDetailActivity.class);
        assertEquals("1", detail.getStringExtra("id"));
    }

    @Test
    public void detailShowsTheServersMessage() {
        NotificationDetailActivity detail = start(NotificationDetailActivity.class, new Intent().putExtra("id", "1"));
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("धान बालीको बीमा"));
        // The id extra reaches the server as message_id.
        assertEquals("1", StubServer.requests("getThisMessage").get(0).params.get("message_id"));
    }
}

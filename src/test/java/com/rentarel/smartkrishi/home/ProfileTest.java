/*
 * Tests the profile screens against the stub's seeded forum data. loggedInAs picks the device id
 * and stores a logged-in user, which decides which questions and comments the stub returns.
 * laidOut forces a list to bind its rows so their texts can be read. The cases cover the tabbed
 * profile reached from home, the login prompt when logged out, paging of my questions, and the
 * older profile screen opened from a reply, which reloads after a training request.
 */
package com.rentarel.smartkrishi.home;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.rentarel.smartkrishi.AppTest;
import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.datamanager.ApiInterface;
import com.rentarel.smartkrishi.datamanager.RetrofitClient;
import com.rentarel.smartkrishi.forum.ReplyActivity;
import com.rentarel.smartkrishi.home.profile.ProfileActivity;
import com.rentarel.smartkrishi.home.profile.ProfileTabActivity;
import com.rentarel.smartkrishi.talim.AddTalimQuestionActivity;
import com.rentarel.smartkrishi.talim.TalimRequestFragment;

import org.junit.Test;

import java.util.List;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile: its header, my questions, my comments, the training tab and the older profile screen. */
public class ProfileTest extends AppTest {

    /** A logged-in user whose device has two questions and two comments, one answered. */
    static void loggedInAs(String device) {
        // The Android id is the device id the app sends, so seed-device-1 gets the seeded rows and
        // DEVICE_ID starts with none.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, device);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("isLoggedIn", true)
                .putString("details", "{\"name\":\"Ram\",\"fb_mail\":\"ram@mail.example\",\"phone_no\":\"98\"}").commit();
    }

    /**
     * The tall height of 4000 lets every row bind, not only those that fit a screen.
     */
    static RecyclerView laidOut(View root, int id) {
        RecyclerView list = root.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return list;
    }

    @Test
    public void profileShowsHeaderQuestionsCommentsAndTrainingRequests() {
        loggedInAs("seed-device-1");
        MainActivity home = start(MainActivity.class, new Intent());
        shadowOf(home).clickMenuItem(R.id.action_profile);
        ProfileTabActivity profile = start(ProfileTabActivity.class, nextStarted(home, ProfileTabActivity.class));
        assertEquals("Ram", ((TextView) profile.findViewById(R.id.name)).getText().toString());
        // Fragments 0 and 1 are the questions and comments tabs, in pager order.
        Fragment questions = profile.getSupportFragmentManager().getFragments().get(0);
        Fragment comments = profile.getSupportFragmentManager().getFragments().get(1);
        RecyclerView questionRows = questions.getView().findViewById(R.id.rv_question);
        // The two tabs load separately, so the wait covers both: two questions, and a comment
        // marked Not answered.
        waitFor(() -> questionRows.getAdapter().getItemCount() == 2
                && texts(laidOut(comments.getView(), R.id.rv_question)).contains("Not answered"));

        RecyclerView commentRows = laidOut(comments.getView(), R.id.rv_question);
        for (int i = 0; i < commentRows.getChildCount(); i++) {
            // The leading newline matches Answered only at the start of a line; clicking that
            // comment opens a dialog with its reply.
            if (texts(commentRows.getChildAt(i)).contains("\nAnswered")) commentRows.getChildAt(i).performClick();
        }
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("धन्यवाद!"));

        ((ViewPager) profile.findViewById(R.id.container)).setCurrentItem(2);
        idleFor(100);
        assertTrue(profile.getSupportFragmentManager().getFragments().get(2) instanceof TalimRequestFragment);
    }

    @Test
    public void loggedOutProfileAsksToLogInFirst() {
        MainActivity home = start(MainActivity.class, new Intent());
        shadowOf(home).clickMenuItem(R.id.action_profile);
        // When logged out, profile shows a dialog, and its positive button leads to the login
        // choices.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        idleFor(100);
        assertTrue(nextStarted(home, SplashActivity.class).getBooleanExtra("login", false));
    }

    @Test
    public void myQuestionsPageUntilAShortPageOrSayNoData() throws Exception {
        loggedInAs(DEVICE_ID);
        ProfileTabActivity empty = start(ProfileTabActivity.class, new Intent());
        View none = empty.getSupportFragmentManager().getFragments().get(0).getView();
        // The stub has no questions for DEVICE_ID, so the first tab shows the empty message.
        waitFor(() -> texts(none).contains("No data available."));

        ApiInterface api = RetrofitClient.getRetrofit().create(ApiInterface.class);
        // The questions are posted through the app's own API client, so the stub holds 23 and the
        // list needs a second page.
        for (int i = 1; i <= 23; i++) {
            api.postQueries(RequestBody.create(MediaType.parse("text/plain"), DEVICE_ID), RequestBody.create(MediaType.parse("text/plain"), "1"),
                    RequestBody.create(MediaType.parse("text/plain"), "Question " + i), null).execute();
        }
        ProfileTabActivity profile = start(ProfileTabActivity.class, new Intent());
        RecyclerView list = profile.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv_question);
        // The first load stops at 21 rows; scrolling to the last row and nudging the list fetches
        // the remaining two.
        waitFor(() -> list.getAdapter().getItemCount() == 21);
        list.scrollToPosition(20);
        laidOut(profile.getWindow().getDecorView(), R.id.rv_question).scrollBy(0, 10);
        waitFor(() -> list.getAdapter().getItemCount() == 23);
        // The second request sends start=2, a page number rather than a row offset, matching
        // start=1 for the first page below.
        assertEquals("2", StubServer.requests("get_my_forum").get(1).params.get("start"));
    }

    @Test
    public void profileFromAReplyListsQuestionsAndReloadsAfterATrainingRequest() {
        loggedInAs("seed-device-1");
        ReplyActivity reply = start(ReplyActivity.class, new Intent().putExtra("id", "1"));
        reply.findViewById(R.id.user_image).performClick();
        ProfileActivity profile = start(ProfileActivity.class, nextStarted(reply, ProfileActivity.class));
        RecyclerView list = profile.findViewById(R.id.rv_questions);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, profile.findViewById(R.id.nodata).getVisibility());

        profile.findViewById(R.id.fab).performClick();
        ShadowActivity.IntentForResult form = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(AddTalimQuestionActivity.class.getName(), form.intent.getComponent().getClassName());
        // 111 is the request code the profile uses for the training form.
        assertEquals(111, form.requestCode);
        // Counting earlier requests lets the wait look only at reloads made after the result.
        int before = StubServer.requests("get_my_forum").size();
        shadowOf(profile).receiveResult(form.intent, Activity.RESULT_OK, null);
        // A RESULT_OK from the form makes the profile fetch again from start=1.
        waitFor(() -> {
            List<StubServer.Recorded> sent = StubServer.requests("get_my_forum");
            for (StubServer.Recorded r : sent.subList(before, sent.size())) if ("1".equals(r.params.get("start"))) return true;
            return false;
        });
        // The assertion expects the old profile instance to be destroyed once the reload is
        // requested.
        assertTrue("reloaded from the first page", profile.isDestroyed());
    }
}

/*
 * Robolectric tests of the training screens. The application form is opened for a result from a
 * plain AppCompatActivity that plays the profile, and the profile's requests tab is hosted in such
 * an activity through a fragment transaction. openFromProfile checks the request code, starts the
 * form from the captured intent and waits for its five categories; tap clicks a view and idles
 * briefly so its effects settle. The tests check what the form sends, its result, its refusals and
 * toasts, and what the requests tab lists or shows on an HTTP error.
 */
package com.rentarel.smartkrishi.talim;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.rentarel.smartkrishi.AppTest;
import com.rentarel.smartkrishi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Response;

import stub.StubServer;

import static com.rentarel.smartkrishi.rogkira.RogKiraTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Training: the application form the profile opens for a result, and the profile's requests tab. */
public class TalimTest extends AppTest {

    /** Opens the form as the profile's button does, with request code 111. */
    static AddTalimQuestionActivity openFromProfile() {
        AppCompatActivity profile = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        profile.startActivityForResult(new Intent(profile, AddTalimQuestionActivity.class), 111);
        ShadowActivity.IntentForResult opened = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(111, opened.requestCode);
        AddTalimQuestionActivity a = start(AddTalimQuestionActivity.class, opened.intent);
        // Categories arrive from the server, so the form waits for its five radio buttons.
        waitFor(() -> a.rgCategory.getChildCount() == 5);
        return a;
    }

    /** The requests tab of the profile, hosted as its pager hosts it. */
    static TalimRequestFragment requestsTab() {
        AppCompatActivity profile = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TalimRequestFragment tab = new TalimRequestFragment();
        // commitNow adds the fragment synchronously, so its views exist before the wait begins.
        profile.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        waitFor(() -> tab.recyclerView.getChildCount() > 0);
        return tab;
    }

    static void tap(AddTalimQuestionActivity a, int id) {
        a.findViewById(id).performClick();
        idleFor(10);
    }

    @Test
    public void applyingSavesTheRequestAndTellsTheProfile() {
        AddTalimQuestionActivity a = openFromProfile();
        // View id 3 is a category radio button and category "3" is what gets sent, so the button
        // ids are the category ids.
        tap(a, 3);
        a.etPhone.setText("9811111111");
        // Yes on the first question is sent as "छ" and no on the second as "छैन"; the month text
        // goes as mcq3.
        tap(a, R.id.mcq1_yes);
        tap(a, R.id.mcq2_no);
        a.etBideshMonth.setText("6");
        tap(a, R.id.submit);
        waitFor(a::isFinishing);
        // RESULT_OK is how the profile learns of the new request.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Map<String, String> sent = StubServer.requests("krishi_talim").get(0).params;
        assertEquals("3|9811111111|छ|छैन|6", sent.get("category") + "|" + sent.get("phone_number") + "|"
                + sent.get("mcq1") + "|" + sent.get("mcq2") + "|" + sent.get("mcq3"));

        // A fresh requests tab then lists the new training with the no-answer text.
        assertNotNull(row(requestsTab().recyclerView, "च्याउ खेती\nAnswers not available currently for this request"));
    }

    @Test
    public void myTrainingRequestsShowTheirAnswers() {
        TalimRequestFragment tab = requestsTab();
        View seeded = row(tab.recyclerView, "माहुरी पालन");
        // Runs of newlines are collapsed, so empty text views inside the row do not change the
        // comparison.
        assertEquals("माहुरी पालन\nतालिम वैशाख १५ देखि सुरु हुन्छ।\n2024-03-01 10:00:00\n", texts(seeded).replaceAll("\n+", "\n"));
    }

    @Test
    public void anHttpErrorOnTheRequestsTabSaysSo() {
        TalimRequestFragment tab = requestsTab();
        // The callback is given an HTTP 500 directly, with no call object, to reach its error
        // branch.
        new QuestionsCallback(tab).onResponse(null, Response.error(500, ResponseBody.create(null, "")));
        assertEquals("Something went wrong", tab.nodata.getText().toString());
    }

    @Test
    public void unansweredQuestionsAndAnUnnamedOtherTrainingAreRefused() {
        AddTalimQuestionActivity a = openFromProfile();
        // 101 is the other-training option, which reveals the field for its name.
        tap(a, 101);
        assertEquals(View.VISIBLE, a.etOther.getVisibility());
        a.etPhone.setText("9811111111");
        tap(a, R.id.mcq1_yes);
        // The second question is still unanswered, so the form refuses locally and sends nothing.
        tap(a, R.id.submit);
        assertEquals("All questions are required", ShadowToast.getTextOfLatestToast());
        assertEquals(0, StubServer.requests("krishi_talim").size());

        tap(a, R.id.mcq2_yes);
        // With every question answered, the form sends even though the other-training name is
        // empty.
        tap(a, R.id.submit);
        // The wait covers both the request and the progress dialog closing, so the toast is read
        // only after the reply.
        waitFor(() -> StubServer.requests("krishi_talim").size() == 1 && !a.progressDialog.isShowing());
        assertEquals("केही समस्या देखा पर्\u200dयो । ", ShadowToast.getTextOfLatestToast());
        // The refused request leaves the form open with the error toast instead of finishing it.
        assertFalse(a.isFinishing());
    }
}

/*
 * Robolectric tests of the loan form (KarjaQuestionActivity) and the loan-request list
 * (LoanRequestActivity), checking what the form posts to StubServer's save_karja_request endpoint.
 * The helpers wait for the form's three questions and its bank and municipality spinners, fill in
 * answers by view tag, tap Submit and read the whole screen as text. One test stores user details
 * in default shared preferences first, so the form opens pre-filled from them. Validation is
 * exercised one missing item at a time, in the order the form reports errors.
 */
package com.rentarel.smartkrishi.krishikarja;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.rentarel.smartkrishi.AppTest;
import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.home.MainActivity;
import com.rentarel.smartkrishi.pojo.Banks;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stub.StubServer;

import static com.rentarel.smartkrishi.rogkira.RogKiraTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The agricultural loan: the application form and my loan requests. */
public class KarjaTest extends AppTest {

    /** The form with its districts, questions and the chosen district's banks loaded. */
    static KarjaQuestionActivity loaded(KarjaQuestionActivity a) {
        // Questions, banks and municipalities load asynchronously. This returns only once all
        // three are ready, because callers read the spinners' selected items straight afterwards.
        waitFor(() -> a.llQuestion.getChildCount() == 3 && a.spnBanks.getAdapter() != null && a.spnMun.getAdapter() != null);
        return a;
    }

    /**
     * Tag "1" is a text question and tags "2" and "3" are radio groups. The option arguments are
     * child positions, so 1 picks the second radio button.
     */
    static void answer(KarjaQuestionActivity a, String text, int option2, int option3) {
        ((EditText) a.llQuestion.findViewWithTag("1")).setText(text);
        ((RadioGroup) a.llQuestion.findViewWithTag("2")).getChildAt(option2).performClick();
        ((RadioGroup) a.llQuestion.findViewWithTag("3")).getChildAt(option3).performClick();
    }

    /** Taps Submit; the button takes the next tap once the main thread has run. */
    static void save(KarjaQuestionActivity a) {
        a.findViewById(R.id.save).performClick();
        idleFor(10);
    }

    static String screen(KarjaQuestionActivity a) {
        // Idling first lets views changed by the last action, such as inline errors and dialogs,
        // settle before their text is collected.
        idleFor(100);
        return texts(a.getWindow().getDecorView());
    }

    @Test
    public void applyingSendsTheFormWithItsAnswersToTheChosenBranch() {
        // commit writes synchronously, so the details are stored before MainActivity starts. The
        // district code and municipality stored here are expected below as the spinners' initial
        // selections.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("details",
                "{\"name\":\"राम\",\"fb_mail\":\"ram@example.com\",\"phone_no\":\"9811111111\",\"district\":\"30\",\"municipality\":\"गजुरी गाउँपालिका\"}").commit();
        MainActivity home = start(MainActivity.class, new Intent());
        home.findViewById(R.id.home_karja).performClick();
        // The tap on the home card only records an intent. The form is then started from that
        // recorded intent, so it sees the same extras a real launch would.
        KarjaQuestionActivity a = loaded(start(KarjaQuestionActivity.class, nextStarted(home, KarjaQuestionActivity.class)));
        assertEquals("राम", a.etName.getText().toString());
        assertEquals("धादिङ", a.spnDistricts.getSelectedItem().toString());
        assertEquals("गजुरी गाउँपालिका", a.spnMun.getSelectedItem().toString());
        assertEquals("NIC Asia Bank, Dhading Besi", ((Banks) a.spnBanks.getSelectedItem()).getName());
        assertEquals(View.VISIBLE, a.banner.getVisibility());
        String form = screen(a);
        assertTrue(form, form.contains("1. तपाईंको जग्गा कति रोपनी छ?") && form.contains("तरकारी खेती"));

        answer(a, "५", 1, 1);
        save(a);
        waitFor(() -> "Request saved successfully".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> sent = StubServer.requests("save_karja_request").get(0).params;
        // Joining the seven params into one string reports every mismatching field in a single
        // failure. The bank and branch ids come from the branch StubServer offers for the stored
        // district.
        assertEquals("1|101|30|गजुरी गाउँपालिका|राम|ram@example.com|9811111111", sent.get("bank_id") + "|" + sent.get("branch_id") + "|"
                + sent.get("dcode") + "|" + sent.get("muni") + "|" + sent.get("name") + "|" + sent.get("email") + "|" + sent.get("phone_no"));
        // Answers are sent as option labels, not indexes. Option 1 of question 2 sends that
        // group's second label, and the typed text is sent unchanged for question 1.
        assertEquals("1=५ 2=तरकारी खेती 3=छैन", sent.get("question_1") + "=" + sent.get("answer_1") + " " + sent.get("question_2") + "="
                + sent.get("answer_2") + " " + sent.get("question_3") + "=" + sent.get("answer_3"));

        shadowOf(a).clickMenuItem(R.id.action_request);
        LoanRequestActivity mine = start(LoanRequestActivity.class, nextStarted(a, LoanRequestActivity.class));
        // row finds the list item whose text matches, so this waits until the request just saved
        // appears with pending status.
        waitFor(() -> row(mine.rvLoanRequest, "राम\nYour loan request is pending.") != null);
    }

    @Test
    public void myLoanRequestsShowTheirStatus() {
        // The form opens without stored details, so the request list shows only the single request
        // StubServer already holds.
        KarjaQuestionActivity a = start(KarjaQuestionActivity.class, new Intent());
        shadowOf(a).clickMenuItem(R.id.action_request);
        LoanRequestActivity mine = start(LoanRequestActivity.class, nextStarted(a, LoanRequestActivity.class));
        waitFor(() -> mine.rvLoanRequest.getChildCount() == 1);
        // texts joins every TextView's text with a trailing newline, so the row's three lines end
        // in one.
        assertEquals("सीता थापा\nYour loan request is approved.\nApplied : 2024-03-05\n", texts(mine.rvLoanRequest));
        row(mine.rvLoanRequest, "सीता थापा").performClick();
        // Tapping a row opens an AlertDialog whose message is the request's status remark.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("तपाईंको कर्जा अनुरोध स्वीकृत भएको छ।",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString().trim());
    }

    @Test
    public void theFormRefusesWhatIsMissingAndADistrictWithoutBranches() {
        KarjaQuestionActivity a = loaded(start(KarjaQuestionActivity.class, new Intent()));
        // Each save stops at the first failing check, so fields are filled one by one: name, then
        // phone, then a malformed email, then the questions.
        save(a);
        assertEquals("Name is required.", a.etName.getError().toString());
        a.etName.setText("राम");
        save(a);
        assertEquals("Phone number is required.", a.etPhone.getError().toString());
        a.etPhone.setText("9811111111");
        a.etEmail.setText("ram@");
        save(a);
        assertTrue(screen(a).contains("Please enter valid email address."));
        a.etEmail.setText("ram@example.com");
        answer(a, "५", 1, 0);
        ((RadioGroup) a.llQuestion.findViewWithTag("3")).clearCheck();
        // clearCheck undoes the answer just made to question 3, so only the all-questions rule
        // fails this time.
        save(a);
        assertTrue(screen(a).contains("All questions are required"));

        // Position 3 is a district with no branch in StubServer's data. Choosing it shows an
        // explanatory dialog and hides the bank section.
        a.spnDistricts.setSelection(3);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("तपाईंको जिल्लामा NIC Asia को शाखा भेटिएन", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.message)).getText().toString().trim());
        assertEquals(View.GONE, a.llBanks.getVisibility());
        // Even with every field valid, a form without an available bank is refused.
        save(a);
        assertTrue(screen(a).contains("No banks are available in your region."));
        // None of the refused saves reached the server, so the endpoint has no recorded requests.
        assertEquals(0, StubServer.requests("save_karja_request").size());
    }
}

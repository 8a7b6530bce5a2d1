/*
 * Checks rules shared by the partner screens by driving real activities under Robolectric against
 * StubServer, which serves the replies and records every request the screens send. Screens are
 * reached through the PartnerScreens and AppTest helpers (section, tap, start, scrollToEnd,
 * waitFor), and rows and dialogs are found by their visible text. StubServer.fail arms a failing
 * reply for a path tail, and fail(tail, null) clears it, so a test that fails a path must clear it
 * before it pages further. logIn writes the preference that lifts the login gates, so in a test it
 * comes after every logged-out check.
 */
package com.rentarel.smartkrishi.partners;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.helvetas.HelvetasActivity;
import com.rentarel.smartkrishi.helvetas.HelvetasAskquestionActivity;
import com.rentarel.smartkrishi.helvetas.HelvetasContactListActivity;
import com.rentarel.smartkrishi.helvetas.HelvetasDocumentListActivity;
import com.rentarel.smartkrishi.helvetas.HelvetasNewsActivity;
import com.rentarel.smartkrishi.home.MainActivity;
import com.rentarel.smartkrishi.home.SplashActivity;
import com.rentarel.smartkrishi.pojo.RimsMessageResponse;
import com.rentarel.smartkrishi.rims.AskquestionActivity;
import com.rentarel.smartkrishi.rims.MyQuestionsActivity;
import com.rentarel.smartkrishi.rims.NoticesActivity;
import com.rentarel.smartkrishi.rims.RimsActivity;
import com.rentarel.smartkrishi.sampurna.SampurnaActivity;
import com.rentarel.smartkrishi.sampurna.SampurnaArticleListActivity;
import com.rentarel.smartkrishi.sampurna.SampurnaAskquestionActivity;
import com.rentarel.smartkrishi.sampurna.SampurnaContactListActivity;
import com.rentarel.smartkrishi.sampurna.SampurnaNewsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules the partner jobs rest on: login gates, paging, the article cache, the district filter, the form's checks. */
public class PartnerRulesTest extends PartnerScreens {
    /**
     * The exact prompt the logged-out gate shows. asksToLogIn looks for it among all the window's
     * texts, so any change to the prompt's wording breaks these checks.
     */
    static final String LOGIN_FIRST = "प्रश्न / सन्देश पेश गर्न पहिले लग इन गर्नुहोस्.";

    /** Taps the view while logged out: no screen opens, and the prompt's Login action opens the login. */
    static void asksToLogIn(Activity a, int view) {
        a.findViewById(view).performClick();
        // Lets the click's posted work and the prompt settle before the test checks that nothing
        // was started.
        idleFor(100);
        // A null next intent proves the gate stopped the tap before any screen was launched.
        assertNull(nextStarted(a));
        assertTrue(texts(a.getWindow().getDecorView()).contains(LOGIN_FIRST));
        // The prompt is a support-library Snackbar, found through its action view's id. Its action
        // must open SplashActivity.
        a.findViewById(android.support.design.R.id.snackbar_action).performClick();
        // getBooleanExtra defaults to false, so a missing "login" extra fails just as a false one
        // does.
        assertTrue(nextStarted(a, SplashActivity.class).getBooleanExtra("login", false));
    }

    @Test
    public void askingAndOwnQuestionsNeedALoginExceptRimsOwnQuestions() {
        HelvetasActivity helvetas = section("Helvetas Nepal", HelvetasActivity.class);
        // In HelvetasActivity both the own-questions card and the ask button are gated.
        asksToLogIn(helvetas, R.id.card_question);
        asksToLogIn(helvetas, R.id.ask_question);
        RimsActivity rims = section("RIMS - WHH", RimsActivity.class);
        asksToLogIn(rims, R.id.ask_question);
        // RimsActivity's own-questions card opens MyQuestionsActivity without a login, while its
        // ask button is gated. tap fails if a different screen opens.
        tap(rims, R.id.card_question, MyQuestionsActivity.class);
        asksToLogIn(section("Sampurna Agro", SampurnaActivity.class), R.id.card_question);
        // The flag persists in the default shared preferences for the rest of the test. The
        // helvetas screen was created while logged out and is reused here, so the gate must read
        // the flag when the button is tapped.
        logIn();
        tap(helvetas, R.id.ask_question, HelvetasAskquestionActivity.class);
    }

    @Test
    public void anOrganisationWithoutASectionOpensNothing() {
        MainActivity home = start(MainActivity.class, new Intent());
        RecyclerView orgs = home.findViewById(R.id.rv_organizations);
        // The organisation list is filled from the server. The test waits for all four
        // organisations, then scrolls position 3 into view so its row exists and can be found by
        // text.
        waitFor(() -> orgs.getAdapter().getItemCount() == 4);
        orgs.scrollToPosition(3);
        idleFor(100);
        // This organisation has no section, so tapping its row must start no activity.
        row(orgs, "चितवन").performClick();
        assertNull(nextStarted(home));
    }

    /** The requests the list's first layout leads to while its first page is still on its way. */
    static int requestsAtFirstLayout(Class<? extends Activity> screen, Intent intent, int list, String tail) throws Exception {
        // Only create() runs, so the list is built and its first request goes out, but the
        // activity is never started or resumed. Measuring and laying out the RecyclerView by hand
        // at 480×800 gives it a size, so any load-more check tied to layout runs as if the first
        // screen had been drawn.
        RecyclerView rv = Robolectric.buildActivity(screen, intent).create().get().findViewById(list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        // Real time passes so the server can record any further request, while the main looper is
        // not idled and the list is still waiting on its first page.
        Thread.sleep(500);
        // Counts every request to the tail recorded since the server's last reset. 1 means only
        // page one was asked for.
        return StubServer.requests(tail).size();
    }

    @Test
    public void aPagedListAsksForPageTwoOnlyOncePageOneHasArrived() throws Exception {
        // Each paged screen must send exactly one request before page one's reply is delivered. A
        // 2 would mean the empty list's first layout had already asked for page two.
        assertEquals(1, requestsAtFirstLayout(HelvetasNewsActivity.class, new Intent(), R.id.rv_notices, "get_helvetas_news"));
        assertEquals(1, requestsAtFirstLayout(SampurnaNewsActivity.class, new Intent(), R.id.rv_notices, "get_sampurna_news"));
        assertEquals(1, requestsAtFirstLayout(NoticesActivity.class, new Intent(), R.id.rv_notices, "get_rims_message"));
        // The category screens read the extras "id" and "category". One intent serves every
        // category screen in these counts.
        Intent category = new Intent().putExtra("id", "1").putExtra("category", "c");
        assertEquals(1, requestsAtFirstLayout(HelvetasDocumentListActivity.class, category, R.id.rv_category, "get_helvetas_document"));
        assertEquals(1, requestsAtFirstLayout(SampurnaArticleListActivity.class, category, R.id.rv_category, "get_sampurna_article"));
        assertEquals(1, requestsAtFirstLayout(HelvetasContactListActivity.class, category, R.id.rv_category, "get_helvetas_contacts"));
    }

    /** Page 2 is lost on the network, then asked for again by the next scroll, and the list ends with all its rows. */
    static void pagesOnAfterAFailedPage(Class<? extends Activity> screen, Intent intent, int list, String tail, int rows) {
        RecyclerView rv = start(screen, intent).findViewById(list);
        // Waits for page one's request before arming the failure, so the next request to the tail,
        // page two, is the one lost.
        waitFor(() -> StubServer.requests(tail).size() == 1);
        StubServer.fail(tail, 0);
        // The toast count before scrolling is the baseline. A new toast is taken as the screen
        // reporting the failed page.
        int toasts = ShadowToast.shownToastCount();
        // The scroll to the last adapter position is repeated on every poll until the failure
        // toast has appeared.
        waitFor(() -> {
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            return ShadowToast.shownToastCount() > toasts;
        });
        // Clears the failure so the next request succeeds. The list must still reach every row,
        // which proves the failed page was asked for again rather than skipped.
        StubServer.fail(tail, null);
        scrollToEnd(rv, rows);
    }

    @Test
    public void aPageLostOnTheNetworkIsAskedForAgainOnTheNextScroll() {
        Intent category = new Intent().putExtra("id", "1").putExtra("category", "c");
        // rows is the item count the server serves for each tail: 12 for HelvetasNewsActivity's
        // news and 11 for the others.
        pagesOnAfterAFailedPage(HelvetasContactListActivity.class, category, R.id.rv_category, "get_helvetas_contacts", 11);
        pagesOnAfterAFailedPage(SampurnaContactListActivity.class, category, R.id.rv_category, "get_sampurna_contacts", 11);
        pagesOnAfterAFailedPage(SampurnaArticleListActivity.class, category, R.id.rv_category, "get_sampurna_article", 11);
        pagesOnAfterAFailedPage(HelvetasDocumentListActivity.class, category, R.id.rv_category, "get_helvetas_document", 11);
        pagesOnAfterAFailedPage(HelvetasNewsActivity.class, new Intent(), R.id.rv_notices, "get_helvetas_news", 12);
        pagesOnAfterAFailedPage(SampurnaNewsActivity.class, new Intent(), R.id.rv_notices, "get_sampurna_news", 11);
        pagesOnAfterAFailedPage(NoticesActivity.class, new Intent(), R.id.rv_notices, "get_rims_message", 11);
    }

    @Test
    public void aNewsRowWithoutAnImageShowsNoImageOfTheRowItReuses() {
        for (Class<? extends Activity> screen : List.of(HelvetasNewsActivity.class, SampurnaNewsActivity.class)) {
            RecyclerView list = start(screen, new Intent()).findViewById(R.id.rv_notices);
            int rows = screen == HelvetasNewsActivity.class ? 12 : 11;
            scrollToEnd(list, rows);
            // Waits until the second-to-last row, which has an image, shows a loaded bitmap. The
            // last row has no image and its view is reused from rows that showed one, so it must
            // have dropped the old bitmap.
            waitFor(() -> ((ImageView) list.getLayoutManager().findViewByPosition(rows - 2).findViewById(R.id.newsIcon)).getDrawable() instanceof BitmapDrawable);
            // Extra idle lets a late image load land on the last row before that row is checked.
            idleFor(300);
            ImageView last = list.getLayoutManager().findViewByPosition(rows - 1).findViewById(R.id.newsIcon);
            // The screen's simple name labels the failure.
            assertFalse(screen.getSimpleName(), last.getDrawable() instanceof BitmapDrawable);
        }
    }

    @Test
    public void aQuestionPostAnsweredWithAnErrorStatusShowsConnectionFailed() {
        // Both question-post tails answer with status 500, armed before either form opens.
        StubServer.fail("krishi_rims_questions", 500);
        StubServer.fail("krishi_sampurna_questions", 500);
        for (Class<? extends Activity> screen : List.of(AskquestionActivity.class, SampurnaAskquestionActivity.class)) {
            Activity ask = start(screen, new Intent());
            ((EditText) ask.findViewById(R.id.question)).setText("प्रश्न");
            ((EditText) ask.findViewById(R.id.phone)).setText("9841000000");
            // Both fields are filled, so the form's checks pass and the post reaches the server.
            ask.findViewById(R.id.submit).performClick();
            waitFor(() -> texts(ask.getWindow().getDecorView()).contains("Connection Failed"));
            // On the error the form stays open, keeping what the user typed.
            assertFalse(ask.isFinishing());
        }
    }

    @Test
    public void theArticleListShowsItsCachedFirstPageAtOnceThenTheServersWithoutDuplicates() {
        Intent category = new Intent().putExtra("id", "1").putExtra("category", "बाली व्यवस्थापन");
        SampurnaArticleListActivity first = start(SampurnaArticleListActivity.class, category);
        // The first visit pages this category to all 11 rows, which leaves its first page cached.
        scrollToEnd(first.findViewById(R.id.rv_category), 11);

        // Only create() runs here, yet the adapter already holds the 10 cached articles plus a
        // footer, before any reply has arrived.
        ActivityController<SampurnaArticleListActivity> again = Robolectric.buildActivity(SampurnaArticleListActivity.class, category).create();
        RecyclerView list = again.get().findViewById(R.id.rv_category);
        assertEquals("10 cached articles and the footer", 11, list.getAdapter().getItemCount());
        // Once the activity is brought up, the server's pages arrive. Scrolling must still end at
        // 11 rows, not 21, so the cached rows are replaced rather than appended.
        again.start().resume().visible();
        scrollToEnd(list, 11);
        // Page one (start=1) was asked for once on each visit, two in all. Having the cache does
        // not stop the second visit from asking.
        assertEquals(2, sent("get_sampurna_article", "start", "1"));
    }

    @Test
    public void theDistrictFilterShowsOneDistrictsContactsOrAllAgain() {
        HelvetasContactListActivity contacts = start(HelvetasContactListActivity.class, new Intent().putExtra("id", "1").putExtra("category", "Agro vets"));
        RecyclerView list = contacts.findViewById(R.id.rv_category);
        scrollToEnd(list, 11);
        // The floating button opens the district dialog.
        contacts.findViewById(R.id.fab).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Select District", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        // Exactly these four options, in this order, with All at position 0.
        assertEquals("[All, Kathmandu, Chitwan, Dhading]", String.valueOf(java.util.Arrays.asList(
                dialog.getListView().getItemAtPosition(0), dialog.getListView().getItemAtPosition(1),
                dialog.getListView().getItemAtPosition(2), dialog.getListView().getItemAtPosition(3))));
        // Choosing position 3 with a null view leaves three rows, and neither of the other
        // districts appears in them.
        dialog.getListView().performItemClick(null, 3, 3);
        idleFor(100);
        assertEquals(3, list.getAdapter().getItemCount());
        assertFalse(texts(list).contains("Kathmandu") || texts(list).contains("Chitwan"));

        // Reopening the dialog and choosing All at position 0 brings back all 11 rows.
        contacts.findViewById(R.id.fab).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        assertEquals(11, list.getAdapter().getItemCount());
    }

    @Test
    public void aQuestionWithoutTextOrPhoneIsRefusedWithTheFormsMessage() {
        HelvetasAskquestionActivity ask = start(HelvetasAskquestionActivity.class, new Intent());
        EditText question = ask.findViewById(R.id.question), phone = ask.findViewById(R.id.phone);
        // The phone is filled and the question left empty, so the empty question must be refused
        // with an error on its field.
        phone.setText("9841000000");
        ask.findViewById(R.id.submit).performClick();
        idleFor(100);
        assertEquals("Please write a comment", question.getError().toString());
        // The same message must also appear as text in the window, not only as the field's error.
        assertTrue(texts(ask.getWindow().getDecorView()).contains("Please write a comment"));

        question.setText("प्रश्न");
        // Now the reverse: the question is filled and the phone emptied, which must put an error
        // on the phone field.
        phone.setText("");
        ask.findViewById(R.id.submit).performClick();
        assertEquals("Invalid phone number", phone.getError().toString());
        // Three seconds of idle would give any post time to reach the server. None is recorded, so
        // both refusals stopped before the network.
        idleFor(3000);
        assertTrue(StubServer.requests("krishi_helvetas_questions").isEmpty());
    }

    @Test
    public void newsReadTheSponsoredFlagUnderEitherSpellingOfItsKey() {
        // One tip carries the flag under "sponsered" and the other under "sponsored". Gson must
        // fill the same field, sponsored, from either key.
        String reply = "{\"tips\":[{\"id\":\"1\",\"sponsered\":\"true\"},{\"id\":\"2\",\"sponsored\":\"true\"}]}";
        RimsMessageResponse news = new Gson().fromJson(reply, RimsMessageResponse.class);
        assertEquals("true", news.getTips().get(0).sponsored);
        assertEquals("true", news.getTips().get(1).sponsored);
    }
}

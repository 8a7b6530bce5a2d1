/*
 * Walks RimsActivity's section as a user reaches it from the home screen: its about text, the
 * paged messages with their detail screen or link, the own-questions list before and after a
 * question is posted, and the stakeholders of its district. Each test waits for the server's
 * replies to show up as visible text, then checks the parameters the screens sent with their
 * requests.
 */
package com.rentarel.smartkrishi.partners;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.rims.AskquestionActivity;
import com.rentarel.smartkrishi.rims.MyQuestionsActivity;
import com.rentarel.smartkrishi.rims.NoticeDetailActivity;
import com.rentarel.smartkrishi.rims.NoticesActivity;
import com.rentarel.smartkrishi.rims.RimsAboutUsActivity;
import com.rentarel.smartkrishi.rims.RimsActivity;
import com.rentarel.smartkrishi.stakeholder.StakeHolderActivity;
import com.rentarel.smartkrishi.stakeholder.StakeHolderListActivity;

import org.junit.Test;

import stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The RIMS section's jobs, from its organisation on the home screen. */
public class RimsTest extends PartnerScreens {

    static RimsActivity rims() {
        return section("RIMS - WHH", RimsActivity.class);
    }

    @Test
    public void theSectionAndItsAboutUs() {
        RimsActivity a = rims();
        assertEquals("RIMS - WHH", a.getTitle().toString());
        // The card labels must appear in this order as one joined text. The first argument prints
        // every text of the window when the check fails.
        assertTrue(texts(a.getWindow().getDecorView()), texts(a.getWindow().getDecorView()).contains("Messages\nAbout us\nMy questions\nStakeholders"));
        RimsAboutUsActivity about = tap(a, R.id.card_about_us, RimsAboutUsActivity.class);
        // The about text comes from the server, so the test waits for part of it before checking
        // how it starts.
        waitFor(() -> texts(about.findViewById(R.id.rims_about)).contains("RIMS - WHH टिम"));
        assertTrue(texts(about.findViewById(R.id.rims_about)).startsWith("RIMS - WHH ले किसानसँग मिलेर कृषि विकासमा काम गर्छ।"));
    }

    @Test
    public void messagesPageToTheEndAndOneOpensItsDetailOrItsLink() {
        NoticesActivity notices = tap(rims(), R.id.card_message, NoticesActivity.class);
        RecyclerView list = notices.findViewById(R.id.rv_notices);
        scrollToEnd(list, 11);
        // While scrolling to the end, page two was asked for exactly once.
        assertEquals(1, sent("get_rims_message", "start", "2"));
        list.scrollToPosition(0);
        idleFor(100);
        // After paging, the list still begins with message 1, so later pages were appended below
        // it.
        assertTrue(texts(list).startsWith("RIMS सन्देश 1\nधादिङका किसानका लागि सन्देश 1।"));
        // Message 2 carries an address, so tapping it starts an intent with that address as its
        // data instead of opening a detail screen.
        row(list, "सन्देश 2\n").performClick();
        assertEquals("https://www.service.example/rims/2", nextStarted(notices).getDataString());
        // The trailing newline keeps this from matching message 10 or 11, whose text begins with
        // the same characters. Message 1 has no address, so it opens NoticeDetailActivity titled
        // with its own title.
        row(list, "सन्देश 1\n").performClick();
        NoticeDetailActivity detail = follow(notices, NoticeDetailActivity.class);
        assertEquals("RIMS सन्देश 1", detail.getTitle().toString());
        assertTrue(texts(detail.getWindow().getDecorView()).contains("RIMS सन्देश 1"));
    }

    @Test
    public void myQuestionsWithoutLoginThenAQuestionAskedIsPostedAndListed() {
        RimsActivity a = rims();
        MyQuestionsActivity mine = tap(a, R.id.card_question, MyQuestionsActivity.class);
        // Without a login the own-questions list still opens, showing its empty-list text.
        waitFor(() -> texts(mine.getWindow().getDecorView()).contains("No questions yet"));
        logIn();
        AskquestionActivity ask = tap(a, R.id.ask_question, AskquestionActivity.class);
        ((EditText) ask.findViewById(R.id.question)).setText("मकैमा कीरा लाग्यो");
        ((EditText) ask.findViewById(R.id.phone)).setText("9841000002");
        ask.findViewById(R.id.submit).performClick();
        waitFor(() -> texts(ask.getWindow().getDecorView()).contains("Question posted successfully."));
        // The form sends the phone under the parameter phone_number.
        assertEquals("9841000002", StubServer.requests("krishi_rims_questions").get(0).params.get("phone_number"));

        // Reopening the list asks the server again, and the new question appears as its own line
        // followed by the row's next text.
        MyQuestionsActivity again = tap(a, R.id.card_question, MyQuestionsActivity.class);
        waitFor(() -> texts(again.getWindow().getDecorView()).contains("मकैमा कीरा लाग्यो\nबाली\n"));
    }

    @Test
    public void stakeholdersAreThoseOfTheRimsDistrict() {
        StakeHolderActivity stakeholders = tap(rims(), R.id.card_stakeholders, StakeHolderActivity.class);
        TabLayout tabs = stakeholders.findViewById(R.id.tabs);
        // The tabs come from the server, so the test waits for all three before selecting the
        // third and searching its pager page.
        waitFor(() -> tabs.getTabCount() == 3);
        tabs.getTabAt(2).select();
        View pager = stakeholders.findViewById(R.id.container);
        waitFor(() -> row(pager, "कृषि ज्ञान केन्द्र") != null);
        row(pager, "कृषि ज्ञान केन्द्र").performClick();
        StakeHolderListActivity list = follow(stakeholders, StakeHolderListActivity.class);
        // The stakeholder list asks for district Dhading and shows only that district.
        waitFor(() -> texts(list.getWindow().getDecorView()).contains("District: Dhading"));
        assertFalse(texts(list.getWindow().getDecorView()).contains("Kathmandu"));
        assertEquals("Dhading", StubServer.requests("get_stakeholders").get(0).params.get("district"));
    }
}

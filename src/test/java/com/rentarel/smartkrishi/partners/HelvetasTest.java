/*
 * Robolectric tests of a partner organisation's section, opened from the home screen by
 * organisation name through PartnerScreens helpers. Each test taps a card to reach a screen, then
 * checks its StubServer-backed content: paged news and documents, category grids, contacts whose
 * dialog dials, and questions posted for the device. The toolbar's language switch relabels the
 * cards and stores its choice in PreferenceStore. tap, follow, scrollToEnd, row, sent and logIn
 * come from the base class and are used as they stand.
 */
package com.rentarel.smartkrishi.partners;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;

import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.helvetas.HelvetasAboutUsActivity;
import com.rentarel.smartkrishi.helvetas.HelvetasActivity;
import com.rentarel.smartkrishi.helvetas.HelvetasAskquestionActivity;
import com.rentarel.smartkrishi.helvetas.HelvetasContactListActivity;
import com.rentarel.smartkrishi.helvetas.HelvetasContactsActivity;
import com.rentarel.smartkrishi.helvetas.HelvetasDocumentActivity;
import com.rentarel.smartkrishi.helvetas.HelvetasDocumentListActivity;
import com.rentarel.smartkrishi.helvetas.HelvetasNewsActivity;
import com.rentarel.smartkrishi.helvetas.HelvetasQuestionsActivity;
import com.rentarel.smartkrishi.helvetas.NoticeDetailActivity;
import com.rentarel.smartkrishi.storage.PreferenceStore;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Helvetas section's jobs, from its organisation on the home screen. */
public class HelvetasTest extends PartnerScreens {

    static HelvetasActivity helvetas() {
        // Opens the section through the organisation's name as it appears on the home screen.
        return section("Helvetas Nepal", HelvetasActivity.class);
    }

    @Test
    public void theSectionsCardsOpenTheirScreensAndItsLanguageSwitchesToEnglish() {
        HelvetasActivity a = helvetas();
        assertEquals("Helvetas", a.getTitle().toString());
        // The card labels are read top to bottom and joined by newlines, so their order is checked
        // as well.
        assertTrue(texts(a.getWindow().getDecorView()).contains("समाचार\nहाम्रो बारेमा\nकागजातहरु\nसम्पर्कहरु\nमेरा प्रश्नहरु"));
        SwitchCompat english = ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_language)
                .getActionView().findViewById(R.id.switch_language);
        // Clicking the switch in the toolbar's action view relabels every card in English and
        // stores en as the section's language.
        english.performClick();
        assertTrue(texts(a.getWindow().getDecorView()).contains("News\nAbout us\nDocuments\nContacts\nMy questions"));
        assertEquals("en", new PreferenceStore(a).getString("helvetas_lang"));
        // Each tap must start the card's screen. Only the target activity is checked here, not its
        // content.
        tap(a, R.id.card_message, HelvetasNewsActivity.class);
        tap(a, R.id.card_about_us, HelvetasAboutUsActivity.class);
        tap(a, R.id.card_documents, HelvetasDocumentActivity.class);
        tap(a, R.id.card_contacts, HelvetasContactsActivity.class);
    }

    @Test
    public void aboutUsShowsTheOrganisationAndItsTeam() {
        HelvetasAboutUsActivity about = tap(helvetas(), R.id.card_about_us, HelvetasAboutUsActivity.class);
        // The team heading follows the introduction, so once it appears the whole about text is
        // present.
        waitFor(() -> texts(about.findViewById(R.id.rims_about)).contains("Helvetas Nepal टिम"));
        assertTrue(texts(about.findViewById(R.id.rims_about)).startsWith("Helvetas Nepal ले किसानसँग मिलेर कृषि विकासमा काम गर्छ।"));
    }

    @Test
    public void newsPagesToTheEndAndAnItemOpensItsDetail() {
        HelvetasNewsActivity news = tap(helvetas(), R.id.card_message, HelvetasNewsActivity.class);
        RecyclerView list = news.findViewById(R.id.rv_notices);
        // Twelve notices span two pages, so scrolling to the end makes exactly one request with
        // start 2.
        scrollToEnd(list, 12);
        assertEquals(1, sent("get_helvetas_news", "start", "2"));
        // Rows are recycled, so scrolling back to the top rebinds the first item before its text
        // is read.
        list.scrollToPosition(0);
        idleFor(100);
        // The first notice is the sponsored one, shown with a trailing Sponsored line.
        assertEquals("Helvetas सूचना 1\nHelvetas\n2024-05-28 09:00:00\nSponsored\n", texts(row(list, "सूचना 1\n")));
        row(list, "सूचना 2\n").performClick();
        NoticeDetailActivity detail = follow(news, NoticeDetailActivity.class);
        assertEquals("Helvetas सूचना 2", detail.getTitle().toString());
        // The detail fetches its notice by id, exactly once.
        waitFor(() -> StubServer.requests("get_this_helvetas_news/2").size() == 1);
    }

    @Test
    public void documentCategoriesThenACategorysPagedDocuments() {
        HelvetasDocumentActivity categories = tap(helvetas(), R.id.card_documents, HelvetasDocumentActivity.class);
        RecyclerView grid = categories.findViewById(R.id.rv_category);
        // Each category tile shows its name and document count. Manuals has 11, enough to need a
        // second page below.
        waitFor(() -> texts(grid).contains("Manuals\n11 documents\nReports\n2 documents\n"));
        row(grid, "Manuals").performClick();
        HelvetasDocumentListActivity documents = follow(categories, HelvetasDocumentListActivity.class);
        assertEquals("Manuals", documents.getTitle().toString());
        RecyclerView list = documents.findViewById(R.id.rv_category);
        scrollToEnd(list, 11);
        assertEquals(1, sent("get_helvetas_document", "start", "2"));
        // The id of the tapped category travels with every list request.
        assertEquals("1", StubServer.requests("get_helvetas_document").get(0).params.get("category_id"));
        list.scrollToPosition(0);
        idleFor(100);
        assertTrue(texts(list), texts(list).startsWith("Manuals 1\nHelvetas team\nDocument(.pdf)\n"));
    }

    @Test
    public void contactCategoriesThenAContactWhoseDialogDials() {
        HelvetasContactsActivity categories = tap(helvetas(), R.id.card_contacts, HelvetasContactsActivity.class);
        RecyclerView grid = categories.findViewById(R.id.rv_category);
        waitFor(() -> texts(grid).contains("Agro vets\n11 contacts\nCooperatives\n2 contacts\nGovernment offices\n2 contacts\n"));
        row(grid, "Cooperatives").performClick();
        HelvetasContactListActivity contacts = follow(categories, HelvetasContactListActivity.class);
        RecyclerView list = contacts.findViewById(R.id.rv_category);
        // With only two contacts, scrolling to the end just waits until both rows are bound.
        scrollToEnd(list, 2);
        row(list, "Cooperatives सम्पर्क").performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("Contact person: "));
        // The positive button starts an ACTION_DIAL intent with a tel: URI for the contact's
        // number.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(100);
        Intent dial = nextStarted(contacts);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertTrue(dial.getData().toString().startsWith("tel:98"));
    }

    @Test
    public void aQuestionAskedIsPostedThenListed() {
        // Posting a question needs a logged-in user, and the post carries the device id the base
        // class provides.
        logIn();
        HelvetasActivity a = helvetas();
        HelvetasQuestionsActivity mine = tap(a, R.id.card_question, HelvetasQuestionsActivity.class);
        // A new user has no questions, so the list shows its empty message.
        waitFor(() -> texts(mine.getWindow().getDecorView()).contains("No questions yet"));
        HelvetasAskquestionActivity ask = tap(mine, R.id.ask_question, HelvetasAskquestionActivity.class);
        ((EditText) ask.findViewById(R.id.question)).setText("गहुँमा कुन मल?");
        ((EditText) ask.findViewById(R.id.phone)).setText("9841000000");
        ask.findViewById(R.id.submit).performClick();
        waitFor(() -> texts(ask.getWindow().getDecorView()).contains("Question posted successfully."));
        StubServer.Recorded post = StubServer.requests("krishi_helvetas_questions").get(0);
        // Only the question and phone are typed, so the category in the post comes from the form
        // itself.
        assertEquals("बाली", post.params.get("category"));
        assertEquals(DEVICE_ID, post.params.get("device_id"));

        // Reopening the list from the section fetches it again, and the new question appears with
        // its category, still unanswered.
        HelvetasQuestionsActivity again = tap(a, R.id.card_question, HelvetasQuestionsActivity.class);
        waitFor(() -> texts(again.getWindow().getDecorView()).contains("गहुँमा कुन मल?\nबाली\n"));
        assertTrue(texts(again.getWindow().getDecorView()).contains("Not answered"));
    }
}

/*
 * Walks SampurnaActivity's section from the home screen: each card opening its screen, the about
 * text and its stored copy, the paged news and articles with their details, the contacts filtered
 * by district, and a question posted then listed. Each test waits for the server's replies as
 * visible text, then checks the requests the screens sent, counted with sent or read from
 * StubServer's records.
 */
package com.rentarel.smartkrishi.partners;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.sampurna.ArticleDetailActivity;
import com.rentarel.smartkrishi.sampurna.NoticeDetailActivity;
import com.rentarel.smartkrishi.sampurna.SampurnaAboutUsActivity;
import com.rentarel.smartkrishi.sampurna.SampurnaActivity;
import com.rentarel.smartkrishi.sampurna.SampurnaArticleActivity;
import com.rentarel.smartkrishi.sampurna.SampurnaArticleListActivity;
import com.rentarel.smartkrishi.sampurna.SampurnaAskquestionActivity;
import com.rentarel.smartkrishi.sampurna.SampurnaContactListActivity;
import com.rentarel.smartkrishi.sampurna.SampurnaContactsActivity;
import com.rentarel.smartkrishi.sampurna.SampurnaNewsActivity;
import com.rentarel.smartkrishi.sampurna.SampurnaQuestionsActivity;
import com.rentarel.smartkrishi.storage.PreferenceStore;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The Sampurna section's jobs, from its organisation on the home screen. */
public class SampurnaTest extends PartnerScreens {

    static SampurnaActivity sampurna() {
        return section("Sampurna Agro", SampurnaActivity.class);
    }

    @Test
    public void theOrganisationOpensTheSectionWhoseCardsOpenTheSampurnaScreens() {
        // The own-questions card is gated by login, so logging in first lets this one test check
        // that every card opens its screen.
        logIn();
        SampurnaActivity a = sampurna();
        // The section's title differs from the organisation's name on the home screen.
        assertEquals("Sampurna", a.getTitle().toString());
        assertTrue(texts(a.getWindow().getDecorView()).contains("Ask a question\nNews\nAbout us\nArticles\nContacts\nMy questions"));
        tap(a, R.id.card_message, SampurnaNewsActivity.class);
        tap(a, R.id.card_about_us, SampurnaAboutUsActivity.class);
        tap(a, R.id.card_documents, SampurnaArticleActivity.class);
        tap(a, R.id.card_contacts, SampurnaContactsActivity.class);
        tap(a, R.id.card_question, SampurnaQuestionsActivity.class);
        tap(a, R.id.ask_question, SampurnaAskquestionActivity.class);
    }

    @Test
    public void aboutUsThenNewsPagedAndAnItemsDetail() {
        SampurnaActivity a = sampurna();
        SampurnaAboutUsActivity about = tap(a, R.id.card_about_us, SampurnaAboutUsActivity.class);
        waitFor(() -> texts(about.findViewById(R.id.rims_about)).contains("Sampurna Agro टिम"));
        // Once the about text has been shown, it is also held in PreferenceStore under
        // about_sampurna.
        assertTrue(new PreferenceStore(about).getString("about_sampurna").contains("Sampurna Agro टिम"));

        SampurnaNewsActivity news = tap(a, R.id.card_message, SampurnaNewsActivity.class);
        RecyclerView list = news.findViewById(R.id.rv_notices);
        scrollToEnd(list, 11);
        // While scrolling to the end, page two was asked for exactly once.
        assertEquals(1, sent("get_sampurna_news", "start", "2"));
        row(list, "समाचार 11\n").performClick();
        NoticeDetailActivity detail = follow(news, NoticeDetailActivity.class);
        assertEquals("सम्पूर्ण समाचार 11", detail.getTitle().toString());
        // The detail screen asks for the item again by its id, with exactly one request to
        // get_this_sampurna_news/11.
        waitFor(() -> StubServer.requests("get_this_sampurna_news/11").size() == 1);
    }

    @Test
    public void articleCategoriesThenACategorysPagedArticlesThenAnArticle() {
        SampurnaArticleActivity categories = tap(sampurna(), R.id.card_documents, SampurnaArticleActivity.class);
        RecyclerView grid = categories.findViewById(R.id.rv_category);
        // Each category shows its name and then its article count. The category with 11 articles
        // is the one paged below.
        waitFor(() -> texts(grid).contains("बाली व्यवस्थापन\n11 Articles\nSuccess stories\n2 Articles\n"));
        row(grid, "बाली व्यवस्थापन").performClick();
        SampurnaArticleListActivity articles = follow(categories, SampurnaArticleListActivity.class);
        RecyclerView list = articles.findViewById(R.id.rv_category);
        scrollToEnd(list, 11);
        // Page two of the category's articles was asked for exactly once.
        assertEquals(1, sent("get_sampurna_article", "start", "2"));
        row(list, "लेख 11\n").performClick();
        ArticleDetailActivity article = follow(articles, ArticleDetailActivity.class);
        assertEquals("बाली व्यवस्थापन लेख 11", article.getTitle().toString());
        // The detail shows the title, then the category, then a further line of the article.
        assertTrue(texts(article.getWindow().getDecorView()).contains("बाली व्यवस्थापन लेख 11\nबाली व्यवस्थापन\nसम्पूर्ण टिम"));
    }

    @Test
    public void contactCategoriesThenACategorysContactsFilteredByDistrict() {
        SampurnaContactsActivity categories = tap(sampurna(), R.id.card_contacts, SampurnaContactsActivity.class);
        RecyclerView grid = categories.findViewById(R.id.rv_category);
        // Contact categories show a name and a count. Dealers, with 11 contacts, is the one
        // opened.
        waitFor(() -> texts(grid).contains("Dealers\n11 contacts\nExperts\n2 contacts\n"));
        row(grid, "Dealers").performClick();
        SampurnaContactListActivity contacts = follow(categories, SampurnaContactListActivity.class);
        RecyclerView list = contacts.findViewById(R.id.rv_category);
        scrollToEnd(list, 11);
        contacts.findViewById(R.id.fab).performClick();
        AlertDialog districts = (AlertDialog) ShadowDialog.getLatestDialog();
        // Four options, with Chitwan at position 2.
        assertEquals(4, districts.getListView().getCount());
        assertEquals("Chitwan", districts.getListView().getItemAtPosition(2));
        districts.getListView().performItemClick(null, 2, 2);
        // Checked without idling, so the filter is applied within the click. Four rows remain, and
        // none is from Kathmandu.
        assertEquals(4, list.getAdapter().getItemCount());
        assertFalse(texts(list).contains("Kathmandu"));
    }

    @Test
    public void aQuestionAskedIsConfirmedThenListed() {
        logIn();
        SampurnaActivity a = sampurna();
        SampurnaQuestionsActivity mine = tap(a, R.id.card_question, SampurnaQuestionsActivity.class);
        waitFor(() -> texts(mine.getWindow().getDecorView()).contains("No questions yet"));
        SampurnaAskquestionActivity ask = tap(mine, R.id.ask_question, SampurnaAskquestionActivity.class);
        ((EditText) ask.findViewById(R.id.question)).setText("टमाटरको बीउ कहाँ पाइन्छ?");
        ((EditText) ask.findViewById(R.id.phone)).setText("9841000003");
        ask.findViewById(R.id.submit).performClick();
        // On success this form closes and confirms with a toast, whereas the RIMS form in RimsTest
        // shows its confirmation in the window.
        waitFor(ask::isFinishing);
        assertEquals("Question posted successfully.", ShadowToast.getTextOfLatestToast());
        // The question text is sent under the parameter "question".
        assertEquals("टमाटरको बीउ कहाँ पाइन्छ?", StubServer.requests("krishi_sampurna_questions").get(0).params.get("question"));

        SampurnaQuestionsActivity again = tap(a, R.id.card_question, SampurnaQuestionsActivity.class);
        // Reopening the list asks the server again, and the new question appears as its own line
        // followed by the row's next text.
        waitFor(() -> texts(again.getWindow().getDecorView()).contains("टमाटरको बीउ कहाँ पाइन्छ?\nबाली\n"));
    }
}

/*
 * Exercises the library area: the category grid, a category's paged articles, the article detail
 * screen reached from a list row or from a library link, and its comments. The stub server's state
 * can be read back with read(ARTICLE + id) to see stored views and comments. Cached data, both the
 * library_CAT preference and the library table, shows before the network answers; the tests prove
 * this by holding requests with holdNetwork and then releasing them. article() opens a detail
 * screen through its link and waits for the comment label, which marks the server copy as shown.
 * commentSheet opens the comments fragment and returns its text.
 */
package com.rentarel.smartkrishi.agro;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.bases.databases.DatabaseHelper;
import com.rentarel.smartkrishi.home.SplashActivity;
import com.rentarel.smartkrishi.library.LibraryActivity;
import com.rentarel.smartkrishi.library.LibraryCommentFragment;
import com.rentarel.smartkrishi.library.LibraryDetailActivity;
import com.rentarel.smartkrishi.library.LibraryListActivity;
import com.rentarel.smartkrishi.storage.PreferenceStore;
import com.rentarel.smartkrishi.storage.UnitData;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LibraryTest extends AgroTestBase {
    /**
     * Base of the per-article endpoint; read(ARTICLE + id) returns the server's stored article
     * under the news key.
     */
    static final String ARTICLE = "https://api.example/smartkrishi/service_v3/getlibrary/";

    /** The article a link opens, once the server's copy is shown. */
    static LibraryDetailActivity article(String id, int comments) {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.example/smartkrishi/library?id=" + id));
        // Resolving the link first proves that such URLs are routed to the detail screen, not just
        // that the activity accepts them when started directly.
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(LibraryDetailActivity.class.getName(), handler.activityInfo.name);
        LibraryDetailActivity detail = start(LibraryDetailActivity.class, link);
        // The label reaching the expected count, for example "2 comments" for article 1, is the
        // sign that the server's copy has been shown.
        waitFor(() -> (comments + " comments").equals(((TextView) detail.findViewById(R.id.tv_comments)).getText().toString()));
        return detail;
    }

    static String commentSheet(LibraryDetailActivity detail) {
        detail.findViewById(R.id.tv_comments).performClick();
        // The sheet is a fragment added on tap; half a second of idle lets it attach and fill
        // before the fragments are searched.
        idleFor(500);
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof LibraryCommentFragment) return texts(f.getView());
        }
        throw new AssertionError("no comment sheet");
    }

    @Test
    public void categoriesComeFromTheServerAndAreKept() {
        LibraryActivity library = fromHome(R.id.home_library, LibraryActivity.class);
        RecyclerView grid = library.findViewById(R.id.rv_library);
        // The 10 categories come from the server reply, and once they arrive the nodata view must
        // be hidden.
        waitFor(() -> grid.getAdapter().getItemCount() == 10);
        assertTrue(texts(grid).contains("रोग तथा कीरा"));
        assertEquals(View.GONE, library.findViewById(R.id.nodata).getVisibility());
        // The reply is also saved under library_CAT, the same key
        // theBuiltInCategoriesShowBeforeTheServerAnswers seeds before the network answers.
        assertTrue(new PreferenceStore(library).getString("library_CAT").contains("कृषि यन्त्र"));

        row(grid, 0).performClick();
        Intent list = nextStarted(library, LibraryListActivity.class);
        // The tapped row passes its category id and name to the list screen as extras.
        assertEquals("1", list.getStringExtra("id"));
        assertEquals("रोग तथा कीरा", list.getStringExtra("category"));
    }

    @Test
    public void anErrorReplyKeepsTheCategoriesShown() {
        LibraryActivity library = fromHome(R.id.home_library, LibraryActivity.class);
        RecyclerView grid = library.findViewById(R.id.rv_library);
        waitFor(() -> grid.getAdapter().getItemCount() == 10);
        // A failed status passed straight to onResult must leave the 10 shown categories in place.
        library.onResult("get_library_category", "{\"status\":\"failed\"}");
        assertEquals(10, grid.getAdapter().getItemCount());
    }

    @Test
    public void theBuiltInCategoriesShowBeforeTheServerAnswers() {
        // library_CAT is seeded with the built-in categories and then the network is held, so the
        // 10 rows shown can only come from the stored copy.
        new PreferenceStore(RuntimeEnvironment.getApplication()).putString("library_CAT", UnitData.categoriesJson);
        holdNetwork();
        LibraryActivity library = start(LibraryActivity.class, new Intent());
        RecyclerView grid = library.findViewById(R.id.rv_library);
        assertEquals(10, grid.getAdapter().getItemCount());
        assertTrue(texts(grid).contains("पाकशाला"));
        // While requests are held, no category request has been recorded; after release, exactly
        // one goes out.
        assertTrue(StubServer.requests("get_library_category").isEmpty());
        releaseHeld();
        waitFor(() -> StubServer.requests("get_library_category").size() == 1);
    }

    @Test
    public void aCategorysArticlesArePagedWithTheSponsoredFirst() {
        LibraryListActivity list = start(LibraryListActivity.class,
                new Intent().putExtra("id", "1").putExtra("category", "रोग तथा कीरा"));
        RecyclerView articles = list.findViewById(R.id.rv_library);
        // The 12 articles need two pages, and each start value is asked for only once.
        scrollToEnd(articles, 12);
        assertEquals(1, sent("get_library", "start", "1"));
        assertEquals(1, sent("get_library", "start", "2"));
        View first = row(articles, 0);
        // Article 3 heads the list and is the row that shows the sponsored marker; the second row
        // has none.
        assertTrue(texts(first).contains("रोग तथा कीरा - लेख 3\n"));
        assertEquals(View.VISIBLE, first.findViewById(R.id.spon).getVisibility());
        assertEquals(View.GONE, row(articles, 1).findViewById(R.id.spon).getVisibility());
    }

    @Test
    public void theTableIsShownSponsoredFirstBeforeTheServerAnswers() throws Exception {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // Three rows are seeded: two in category 1, one of them sponsored, and one in category 2
        // that must not show in category 1's list.
        db.insertRow("library", new JSONObject("{\"id\":\"1\",\"category_id\":\"1\",\"title\":\"Saved article\",\"source\":\"\",\"image_url\":\"\",\"sponsered\":\"false\",\"description\":\"\",\"category\":\"\"}"), null);
        db.insertRow("library", new JSONObject("{\"id\":\"3\",\"category_id\":\"1\",\"title\":\"Saved sponsored\",\"source\":\"\",\"image_url\":\"\",\"sponsered\":\"true\",\"description\":\"\",\"category\":\"\"}"), null);
        db.insertRow("library", new JSONObject("{\"id\":\"4\",\"category_id\":\"2\",\"title\":\"Other category\",\"source\":\"\",\"image_url\":\"\",\"sponsered\":\"false\",\"description\":\"\",\"category\":\"\"}"), null);
        holdNetwork();
        LibraryListActivity list = start(LibraryListActivity.class, new Intent().putExtra("id", "1").putExtra("category", ""));
        RecyclerView articles = list.findViewById(R.id.rv_library);
        // With the network held, only the saved rows can be shown, and the sponsored one comes
        // before the plain one.
        assertEquals("Saved sponsored\nSponsored\n", texts(row(articles, 0)));
        assertEquals("Saved article\n", texts(row(articles, 1)));
        assertEquals(3, articles.getAdapter().getItemCount());
        assertTrue(StubServer.requests("get_library").isEmpty());
        releaseHeld();
        // After release, the server's articles reach the same list.
        waitFor(() -> texts(articles).contains("रोग तथा कीरा - लेख 3"));
    }

    @Test
    public void anArticleOpensFromTheListAndFromALinkWithItsViewCountedOnce() throws Exception {
        LibraryListActivity list = start(LibraryListActivity.class,
                new Intent().putExtra("id", "1").putExtra("category", "रोग तथा कीरा"));
        RecyclerView articles = list.findViewById(R.id.rv_library);
        // More than 10 rows means at least the first page has arrived.
        waitFor(() -> articles.getAdapter().getItemCount() > 10);
        row(articles, 0).performClick();
        LibraryDetailActivity fromList = follow(list, LibraryDetailActivity.class);
        assertEquals("रोग तथा कीरा - लेख 3", ((TextView) fromList.findViewById(R.id.title)).getText().toString());
        // Opening from the list fetches article 3 with this device's id and counts one view for
        // it.
        waitFor(() -> sent("getlibrary/3", "device_id", DEVICE_ID) == 1 && sent("count_views", "id", "3") == 1);
        // The idle time and the real sleep give any second count request, from the looper or from
        // a background thread, time to be recorded before the assertion that only one was sent.
        idleFor(1000);
        Thread.sleep(300);
        assertEquals("counted once", 1, sent("count_views", "id", "3"));

        LibraryDetailActivity fromLink = article("5", 0);
        assertEquals("Source:NARC", ((TextView) fromLink.findViewById(R.id.source)).getText().toString());
        // The body is loaded into the WebView as data with a base URL, which the shadow records.
        assertTrue(shadowOf((android.webkit.WebView) fromLink.findViewById(R.id.wv)).getLastLoadDataWithBaseURL().data.contains("लेख"));
        idleFor(1000);
        assertEquals(1, sent("count_views", "id", "5"));
        // The view count is read back from the stub, so this checks the value the server stored,
        // not the value on the screen.
        assertEquals("16", read(ARTICLE + "5").getJSONObject("news").getString("views"));
    }

    @Test
    public void anArticlesCommentsAreListed() {
        String sheet = commentSheet(article("1", 2));
        assertTrue(sheet.contains("धेरै उपयोगी जानकारी, धन्यवाद।"));
        assertTrue(sheet.contains("Sita Sharma"));
        // An article without comments shows only the empty message in its sheet.
        assertEquals("No comments yet\n", commentSheet(article("2", 0)));
    }

    @Test
    public void aLoggedInUserPostsACommentThatIsThenListed() throws Exception {
        logIn(true);
        LibraryDetailActivity detail = article("2", 0);
        ((EditText) detail.findViewById(R.id.comment)).setText("Very clear, thanks");
        detail.findViewById(R.id.send).performClick();
        // The posted toast marks the server's reply. The read-back then shows the new comment
        // first in the article's list, and reopening the article shows a count of 1 and the
        // comment in the sheet.
        waitFor(() -> detail.getString(R.string.comment_posted).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Very clear, thanks", read(ARTICLE + "2").getJSONObject("news").getJSONArray("comments")
                .getJSONObject(0).getString("comment"));
        assertTrue(commentSheet(article("2", 1)).contains("Very clear, thanks"));
    }

    @Test
    public void commentsNeedTextAndALogin() {
        logIn(true);
        LibraryDetailActivity detail = article("2", 0);
        // While logged in, empty text is rejected with the invalid comment toast.
        detail.findViewById(R.id.send).performClick();
        assertEquals(detail.getString(R.string.invalid_comment), ShadowToast.getTextOfLatestToast());

        logIn(false);
        ((EditText) detail.findViewById(R.id.comment)).setText("Very clear, thanks");
        detail.findViewById(R.id.send).performClick();
        idleFor(500);
        // Logged out, send shows a snackbar whose action opens the splash screen with the login
        // extra, and no comment request is made.
        detail.findViewById(android.support.design.R.id.snackbar_action).performClick();
        Intent login = nextStarted(detail, SplashActivity.class);
        assertTrue(login.getBooleanExtra("login", false));
        idleFor(500);
        assertTrue(StubServer.requests("krishi_comments").isEmpty());
    }

    @Test
    public void aLinkToAnArticleTheServerLacksSharesNothing() {
        LibraryDetailActivity detail = start(LibraryDetailActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.example/smartkrishi/library?id=99")));
        // Waits for the loading dialog to close, which means the lookup of the missing id 99 has
        // finished.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Clicking this menu item must start nothing when the server has no such article.
        shadowOf(detail).clickMenuItem(111);
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void sharingHandsTheArticlesLinkToTheShareSheet() {
        LibraryDetailActivity detail = article("1", 2);
        // Tapping share starts a chooser whose wrapped send intent carries the article title, a
        // newline and the app's store link.
        detail.findViewById(R.id.ll_share).performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("रोग तथा कीरा - लेख 1\nhttps://play.google.com/store/apps/details?id=com.rentarel.smartkrishi&hl=en",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }
}

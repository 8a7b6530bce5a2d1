/*
 * Tests the commercial farming screen: tabbed item lists that are loaded from the server and kept
 * in local tables, each item's topics, a topic's HTML page, and comments posted from that page.
 * The helpers form one route, vegetables() then firstVegetable then firstTopic, each starting the
 * next screen from the intent the previous one launched. list() finds a tab's RecyclerView by its
 * fragment class because every tab uses the same view id. View counts and comments are checked
 * twice: in the recorded requests and in the stub server's stored data read back.
 */
package com.rentarel.smartkrishi.agro;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.bases.databases.DatabaseHelper;
import com.rentarel.smartkrishi.home.SplashActivity;
import com.rentarel.smartkrishi.professionalagro.BKDetailActivity;
import com.rentarel.smartkrishi.professionalagro.FruitFragment;
import com.rentarel.smartkrishi.professionalagro.ProfessionalAgriculture;
import com.rentarel.smartkrishi.professionalagro.VegetableListFragment;
import com.rentarel.smartkrishi.professionalagro.WebViewActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfessionalAgricultureTest extends AgroTestBase {

    /**
     * A tab whose fragment has not been created yet fails with an AssertionError that names the
     * fragment.
     */
    static RecyclerView list(ProfessionalAgriculture screen, Class<? extends Fragment> tab) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) return f.getView().findViewById(R.id.rv_prof_agri);
        }
        throw new AssertionError("no " + tab.getSimpleName());
    }

    /** Opens the vegetable tab from home and waits for all its 12 rows. */
    static ProfessionalAgriculture vegetables() {
        ProfessionalAgriculture screen = fromHome(R.id.home_agro, ProfessionalAgriculture.class);
        ((TabLayout) screen.findViewById(R.id.tabs)).getTabAt(1).select();
        scrollToEnd(list(screen, VegetableListFragment.class), 12);
        return screen;
    }

    /** Opens the first vegetable's topics. */
    static BKDetailActivity firstVegetable(ProfessionalAgriculture screen) {
        row(list(screen, VegetableListFragment.class), 0).performClick();
        return follow(screen, BKDetailActivity.class);
    }

    /** Opens the item's first topic. */
    static WebViewActivity firstTopic(BKDetailActivity detail) {
        row(detail.findViewById(R.id.recycler_view), 0).performClick();
        return follow(detail, WebViewActivity.class);
    }

    @Test
    public void tabsListEachCategoryFetchedAndPaged() {
        ProfessionalAgriculture screen = fromHome(R.id.home_agro, ProfessionalAgriculture.class);
        TabLayout tabs = screen.findViewById(R.id.tabs);
        assertEquals(6, tabs.getTabCount());
        assertEquals("फलफूल", tabs.getTabAt(0).getText());
        waitFor(() -> texts(list(screen, FruitFragment.class)).contains("सुन्तला"));

        tabs.getTabAt(1).select();
        RecyclerView vegetables = list(screen, VegetableListFragment.class);
        scrollToEnd(vegetables, 12);
        // Both pages are asked for once, and all 12 rows are written to the tarkari table.
        assertEquals(1, sent("get_bebasayik_tarkari", "start", "1"));
        assertEquals(1, sent("get_bebasayik_tarkari", "start", "2"));
        assertEquals(12, new DatabaseHelper(screen).countRows("tarkari"));
    }

    @Test
    public void anItemsTopicsAreListedAndItsViewCountedOnce() throws Exception {
        ProfessionalAgriculture screen = vegetables();
        BKDetailActivity detail = firstVegetable(screen);
        // The table lists the newest id first: item 12.
        assertTrue(texts(detail.findViewById(R.id.recycler_view)).contains("1. "));
        // Opening the item sends one view count, in the tarkari category, for item 12.
        waitFor(() -> StubServer.requests("count_views").size() == 1);
        StubServer.Recorded count = StubServer.requests("count_views").get(0);
        assertEquals("tarkari", count.params.get("category"));
        assertEquals("12", count.params.get("id"));
        // Reading page 2 back shows that the stub stored the count: its second row now has views
        // of 1.
        JSONArray rows = read("https://api.example/smartkrishi/service_v2/get_bebasayik_tarkari?start=2").getJSONArray("tarkari");
        assertEquals("1", rows.getJSONObject(1).getString("views"));
    }

    @Test
    public void theCategoryIsTheSelectedTabsAfterGoingBack() {
        ProfessionalAgriculture screen = vegetables();
        ((TabLayout) screen.findViewById(R.id.tabs)).getTabAt(0).select();
        RecyclerView fruits = list(screen, FruitFragment.class);
        waitFor(() -> fruits.getAdapter().getItemCount() == 3);
        row(fruits, 0).performClick();
        follow(screen, BKDetailActivity.class);
        waitFor(() -> StubServer.requests("count_views").size() == 1);
        // The count carries falful, the category of the selected tab, not tarkari from the tab
        // visited before.
        assertEquals("falful", StubServer.requests("count_views").get(0).params.get("category"));
    }

    @Test
    public void aTopicShowsItsHtml() {
        WebViewActivity topic = firstTopic(firstVegetable(vegetables()));
        WebView page = topic.findViewById(R.id.wv);
        // The topic's HTML is loaded as data, the screen's title ends with the topic name, and the
        // comment button is visible.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.startsWith("<p>"));
        assertTrue(topic.getTitle().toString().endsWith(": परिचय"));
        assertEquals(View.VISIBLE, topic.findViewById(R.id.fab).getVisibility());
    }

    @Test
    public void aLoggedInUserCommentsOnATopic() throws Exception {
        logIn(true);
        WebViewActivity topic = firstTopic(firstVegetable(vegetables()));
        topic.findViewById(R.id.fab).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // find walks the dialog's views and takes the first EditText, so no view id is needed.
        find(dialog.getWindow().getDecorView(), EditText.class).setText("Which variety suits the hills?");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "तपाँइको संदेश प्राप्त भयो।".equals(ShadowToast.getTextOfLatestToast()));

        StubServer.Recorded post = StubServer.requests("krishi_comments").get(0);
        // The comment is posted in the item's category, and the stored comment's category text
        // ends with the topic name.
        assertEquals("tarkari", post.params.get("category"));
        JSONObject kept = read("https://api.example/smartkrishi/service_v2/get_comments?device_id=" + DEVICE_ID)
                .getJSONArray("comments").getJSONObject(0);
        assertEquals("Which variety suits the hills?", kept.getString("comment"));
        assertTrue(kept.getString("category").endsWith(": परिचय"));
    }

    @Test
    public void aLoggedOutUserIsSentToTheLoginChoices() {
        logIn(false);
        WebViewActivity topic = firstTopic(firstVegetable(vegetables()));
        topic.findViewById(R.id.fab).performClick();
        idleFor(500);
        // The snackbar's action button is looked up by the design library's own id.
        TextView login = topic.findViewById(android.support.design.R.id.snackbar_action);
        assertEquals("Login", login.getText().toString());
        login.performClick();
        Intent next = nextStarted(topic, SplashActivity.class);
        assertTrue(next.getBooleanExtra("login", false));
        // Starting the splash screen with the login extra shows the login choices.
        SplashActivity splash = start(SplashActivity.class, next);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.ll_login).getVisibility());
        assertTrue(StubServer.requests("krishi_comments").isEmpty());
    }

    @Test
    public void anEmptyCommentIsNotSent() {
        logIn(true);
        WebViewActivity topic = firstTopic(firstVegetable(vegetables()));
        topic.findViewById(R.id.fab).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(500);
        assertEquals(topic.getString(R.string.invalid_comment), ShadowToast.getTextOfLatestToast());
        assertTrue(StubServer.requests("krishi_comments").isEmpty());
    }

    @Test
    public void theTableIsShownBeforeTheServerAnswersAndMergedWithIt() throws Exception {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // A stale row with id 25 is seeded and the network held, so the first display can only
        // come from the table.
        db.insertRow("falful", new JSONObject("{\"id\":\"25\",\"name\":\"पुरानो सुन्तला\",\"image_url\":\"\",\"desc\":\"[]\"}"), null);
        holdNetwork();
        ProfessionalAgriculture screen = start(ProfessionalAgriculture.class, new Intent());
        RecyclerView fruits = list(screen, FruitFragment.class);
        assertTrue(texts(fruits).contains("पुरानो सुन्तला"));
        assertTrue(StubServer.requests("get_bebasayik_falful").isEmpty());
        releaseHeld();
        // Once the reply is in, the seeded name is no longer shown and the table holds 3 rows.
        waitFor(() -> !texts(fruits).contains("पुरानो") && texts(fruits).contains("सुन्तला"));
        assertEquals(3, db.countRows("falful"));
    }

    /**
     * Depth-first search that returns the first view of the type, the root itself included, or
     * null when there is none.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}

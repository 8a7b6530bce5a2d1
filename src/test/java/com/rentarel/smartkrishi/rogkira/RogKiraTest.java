/*
 * Robolectric tests that drive the pests-and-diseases screens as a user would: from the home
 * entry, through the category tabs and a sub-category's pest list, to one pest's pages and
 * full-screen images, plus the start from cached categories. Each helper clicks a view, takes the
 * intent the current activity launched and starts the next activity from it, then waits for
 * content that loads asynchronously, so openTomato builds on openFromHome. Assertions read the
 * views and the requests recorded by StubServer, whose data fixes the expected counts and texts.
 * Tests of other screens also import the row helper.
 */
package com.rentarel.smartkrishi.rogkira;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.rentarel.smartkrishi.AppTest;
import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.farmlocator.FullscreenActivity;
import com.rentarel.smartkrishi.home.MainActivity;
import com.rentarel.smartkrishi.pojo.CategoryResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stub.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pests and diseases, from the home entry to one pest's pages and images. */
public class RogKiraTest extends AppTest {

    /** The list row below root whose texts contain text; null when there is none. */
    public static View row(View root, String text) {
        // Checks the root before its children, so a matching row is returned whole rather than one
        // of its own text views. Only a view whose direct parent is a RecyclerView counts, however
        // deep the list sits inside pagers or fragments.
        if (root.getParent() instanceof RecyclerView && texts(root).contains(text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = row(((ViewGroup) root).getChildAt(i), text);
                // The walk is depth-first in child order, so the first matching row wins and later
                // ones are never reached.
                if (found != null) return found;
            }
        }
        // Also reached for a leaf view that is not a matching row.
        return null;
    }

    /**
     * Appends '|' after every tab, so three tabs give "a|b|c|" and no tabs give an empty string;
     * one assertion then checks both the names and their order.
     */
    static String tabs(RogKiraActivity a) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < a.tabLayout.getTabCount(); i++) out.append(a.tabLayout.getTabAt(i).getText()).append('|');
        return out.toString();
    }

    /**
     * Returns only once three tabs exist, so every caller assumes the stub server's three
     * categories have loaded.
     */
    static RogKiraActivity openFromHome() {
        MainActivity home = start(MainActivity.class, new Intent());
        home.findViewById(R.id.home_rogkira).performClick();
        // The click only records the launch; the activity is started by hand from the intent the
        // home screen sent, which keeps its extras.
        RogKiraActivity a = start(RogKiraActivity.class, nextStarted(home, RogKiraActivity.class));
        waitFor(() -> a.tabLayout.getTabCount() == 3);
        return a;
    }

    /** The vegetables tab's first sub-category, tomato, with its pests. */
    static RogKiraDetailActivity openTomato() {
        RogKiraActivity a = openFromHome();
        // Index 2 is the third tab, the vegetables category.
        a.mViewPager.setCurrentItem(2);
        // The sub-category list loads after the page is selected, so the test waits for its first
        // row before clicking it.
        waitFor(() -> row(a.mViewPager, "1. गोलभेडा") != null);
        row(a.mViewPager, "1. गोलभेडा").performClick();
        RogKiraDetailActivity detail = start(RogKiraDetailActivity.class, nextStarted(a, RogKiraDetailActivity.class));
        // Three pests are expected for tomato, the same three names the list test asserts.
        waitFor(() -> detail.rvRogkira.getChildCount() == 3);
        return detail;
    }

    @Test
    public void categoriesShowAsTabsWithTheirSubCategories() {
        RogKiraActivity a = openFromHome();
        assertEquals("रोग किरा विवरण", a.toolbar.getTitle().toString());
        assertEquals("फलफूल|अन्न बाली|तरकारी बाली|", tabs(a));
        // "1. सुन्तला" is the first row of the first tab, and it appears only after that tab's
        // sub-categories arrive.
        waitFor(() -> row(a.mViewPager, "1. सुन्तला") != null);
        assertEquals(DEVICE_ID, StubServer.requests("get_rogkira_category").get(0).params.get("device_id"));
        // Several sub-category requests may be recorded, one per loaded page, so the loop ORs over
        // all of them instead of assuming the first tab's request came first.
        boolean firstTabAsked = false;
        for (StubServer.Recorded sent : StubServer.requests("get_selected_rogkira_subcat")) {
            firstTabAsked |= "3".equals(sent.params.get("cat_id"));
        }
        assertTrue("the first tab's sub-categories were asked for", firstTabAsked);
    }

    @Test
    public void aSubCategoryListsItsPestsAndDiseases() {
        RogKiraDetailActivity detail = openTomato();
        assertEquals("गोलभेडा", detail.getTitle().toString());
        String shown = texts(detail.rvRogkira);
        assertTrue(shown, shown.contains("डढुवा रोग") && shown.contains("फल कुहिने रोग") && shown.contains("सेतो झिंगा"));
        // Tomato is sub-category 1, so the first pest request is for that id.
        assertEquals("1", StubServer.requests("get_rogkira").get(0).params.get("subcat_id"));
    }

    @Test
    public void aPestListOpenedWithoutItsSubCategoryCloses() {
        // Without a sub-category extra, the detail screen finishes straight away instead of
        // loading.
        assertTrue(start(RogKiraDetailActivity.class, new Intent()).isFinishing());
    }

    @Test
    public void onePestShowsItsPagesAndItsImagesFullScreen() {
        RogKiraDetailActivity detail = openTomato();
        row(detail.rvRogkira, "फल कुहिने रोग").performClick();
        RogKiraPagerActivity pest = start(RogKiraPagerActivity.class, nextStarted(detail, RogKiraPagerActivity.class));
        assertEquals("फल कुहिने रोग", pest.getTitle().toString());
        // Three pages, as many as the pest's images asserted below.
        assertEquals(3, pest.rogkiraPager.getAdapter().getCount());
        // The description is loaded as HTML data, so its text is in the data of the shadow's last
        // loadDataWithBaseURL call.
        assertTrue(shadowOf(pest.description).getLastLoadDataWithBaseURL().data.contains("फल कुहिने रोग देखिएमा"));

        // Pager pages are laid out only later, so the test waits for the first one before clicking
        // it.
        waitFor(() -> pest.rogkiraPager.getChildCount() > 0);
        pest.rogkiraPager.getChildAt(0).performClick();
        Intent full = nextStarted(pest, FullscreenActivity.class);
        // All three image addresses are passed, in order, not just the tapped one.
        assertArrayEquals(new String[]{"https://files.example/images/rogkira-2-1.png",
                "https://files.example/images/rogkira-2-2.png", "https://files.example/images/rogkira-2-3.png"},
                full.getStringArrayExtra("images"));
        assertFalse(start(FullscreenActivity.class, full).isFinishing());
    }

    @Test
    public void cachedCategoriesShowAtOnceThenTheServersReplaceAndAreCached() {
        // Seeds a one-category cache before the activity is created; commit writes synchronously,
        // so the value is there when onCreate reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("rogkiraCategory", "{\"category\":[{\"id\":\"9\",\"category\":\"पुरानो\"}]}").commit();
        ActivityController<RogKiraActivity> controller = Robolectric.buildActivity(RogKiraActivity.class).create();
        RogKiraActivity a = controller.get();
        // Only create has run, yet the cached category already shows as the single tab.
        assertEquals("पुरानो|", tabs(a));
        assertNull("no progress while the cache shows", ShadowDialog.getLatestDialog());

        // Starting the activity lets the server's categories load; they replace the cached tab and
        // are written back, so the cache then holds three categories.
        controller.start().resume().visible();
        waitFor(() -> a.tabLayout.getTabCount() == 3);
        String cached = PreferenceManager.getDefaultSharedPreferences(a).getString("rogkiraCategory", "");
        assertEquals(3, new Gson().fromJson(cached, CategoryResponse.class).getCategory().size());
    }
}

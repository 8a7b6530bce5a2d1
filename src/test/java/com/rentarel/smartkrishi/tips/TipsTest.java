/*
 * Robolectric test of the tips screen opened from home. A tip stored in the local table shows
 * first, the server's pages then replace it tab by tab, and scrolling to the end asks for the next
 * page. Network requests are held and then released, so the order of stored and served content can
 * be seen; the tab helper finds a category's fragment by its categoryId.
 */
package com.rentarel.smartkrishi.tips;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.rentarel.smartkrishi.FarmsAreaTest;
import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.bases.databases.DatabaseHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;

import java.util.ArrayList;
import java.util.List;

import stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class TipsTest extends FarmsAreaTest {

    /**
     * Casts every fragment in the manager, so any other kind of fragment there fails with a
     * ClassCastException instead of being skipped.
     */
    static TipsActivity.TipsFragment tab(TipsActivity tips, String categoryId) {
        for (Fragment f : tips.getSupportFragmentManager().getFragments()) {
            if (((TipsActivity.TipsFragment) f).categoryId.equals(categoryId)) return (TipsActivity.TipsFragment) f;
        }
        throw new AssertionError("no tab for category " + categoryId);
    }

    @Test
    public void tipsShowTheStoredTableFirstThenTheServersPagesByCategory() throws Exception {
        DatabaseHelper table = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // Seeded before the screen opens, so until requests run the stored tip is all that
        // category 1 has.
        table.insertRow("tips", new JSONObject("{\"id\":\"1\",\"category_id\":\"1\",\"category\":\"खाद्यान्न\",\"description\":\"Stored tip\"}"), null);
        PausedExecutorService held = holdRequests();
        TipsActivity tips = openFromHome(R.id.home_tips, TipsActivity.class);
        TabLayout tabs = tips.findViewById(R.id.tabs);
        // Six tabs, one per category, with the stored tip's category name first.
        assertEquals(6, tabs.getTabCount());
        assertEquals("खाद्यान्न", tabs.getTabAt(0).getText().toString());
        RecyclerView rows = tab(tips, "1").getView().findViewById(R.id.rv_tips);
        waitFor(() -> texts(rows).contains("Stored tip"));

        release(held);
        // The first served page replaces the table's rows instead of adding to them.
        waitFor(() -> texts(rows).startsWith("खाद्यान्न सुझाव 10:"));
        assertFalse(texts(rows).contains("Stored tip"));
        assertTrue(texts(tab(tips, "2").getView().findViewById(R.id.rv_tips)).contains("तरकारी सुझाव"));

        // Scrolling to the last row asks for page 2, which takes the count from 10 to 12.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        waitFor(() -> rows.getAdapter().getItemCount() == 12);
        List<String> pages = new ArrayList<>();
        for (StubServer.Recorded r : StubServer.requests("get_tips")) {
            // Only category 1's requests are kept, in the order they were sent.
            if (r.params.get("tips_id").equals("1")) pages.add(r.params.get("start"));
        }
        assertEquals(List.of("1", "2"), pages.subList(0, 2));
        // The table then holds exactly the 12 served tips of category 1, so the seeded row was
        // replaced there too.
        assertEquals(12, table.queryFiltered("tips", "category_id", "1", 0, 0).length());
    }
}

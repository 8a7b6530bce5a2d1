/*
 * Tests search from the home menu. The search helper opens the menu dialog, enters the query,
 * selects the category by spinner position and confirms, then starts SearchActivity from the
 * recorded intent. One case checks the posted search parameters and opens the first library
 * result's article. The other expects the no-data message naming both the keyword and the category
 * label.
 */
package com.rentarel.smartkrishi.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Spinner;

import com.rentarel.smartkrishi.AppTest;
import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.library.LibraryDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search from the home menu: the query and category posted, the results and their detail. */
public class SearchTest extends AppTest {

    static SearchActivity search(String query, int category) {
        MainActivity home = start(MainActivity.class, new Intent());
        shadowOf(home).clickMenuItem(R.id.action_search);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.search_query)).setText(query);
        ((Spinner) dialog.findViewById(R.id.search_category)).setSelection(category);
        dialog.findViewById(android.R.id.button1).performClick();
        idleFor(100);
        return start(SearchActivity.class, nextStarted(home, SearchActivity.class));
    }

    @Test
    public void libraryResultsListAndOpenTheirArticle() {
        SearchActivity results = search("कीरा", 7);
        RecyclerView list = results.findViewById(R.id.rv_library);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        Map<String, String> sent = StubServer.requests("search").get(0).params;
        // Joining the three parameters checks the category name, the query and the device id in
        // one assertion.
        assertEquals("library|कीरा|" + DEVICE_ID, sent.get("category") + "|" + sent.get("search") + "|" + sent.get("device_id"));
        list.measure(0, 0);
        // A manual layout binds the result rows so their texts and click targets exist.
        list.layout(0, 0, 480, 2000);
        assertTrue(texts(list).contains("रोग तथा कीरा - लेख 1"));
        list.getChildAt(0).performClick();
        nextStarted(results, LibraryDetailActivity.class);
    }

    @Test
    public void nothingFoundSaysSoForTheCategory() {
        SearchActivity results = search("zzzz", 8);
        // The empty message carries both the raw keyword and the category label.
        waitFor(() -> texts(results.findViewById(R.id.nodata)).contains("No data available for keyword zzzz in category समाचार."));
    }
}

/*
 * Drives the documents area against the stub server: a category grid, one category's paged list of
 * documents, and the download button on each row. The button's icon and action depend on whether
 * the newest document's file exists locally. downloaded() writes that file by hand so a test can
 * begin in the downloaded state, and the @After step deletes it so the next test begins without
 * it. firstCategory is the common route to a fully loaded list of 12 rows; newest and icon read
 * the first row and the resource behind its download icon.
 */
package com.rentarel.smartkrishi.agro;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.documents.DocumentListActivity;
import com.rentarel.smartkrishi.documents.DocumentsActivity;
import com.rentarel.smartkrishi.util.Utils;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DocumentsTest extends AgroTestBase {
    /**
     * URL of the newest document; Utils.localFile maps it to the local path that the download and
     * the viewer checks use.
     */
    static final String NEWEST = "https://files.example/docs/document-12.pdf";

    @After
    public void removeDownloads() {
        // Without this delete, one test's download would make the next test's first row start in
        // the eye state.
        Utils.localFile(NEWEST).delete();
    }

    /** Category 1's documents, from home, with both pages loaded. */
    static DocumentListActivity firstCategory() {
        DocumentsActivity documents = fromHome(R.id.home_documents, DocumentsActivity.class);
        RecyclerView grid = documents.findViewById(R.id.rv_category);
        // The count must settle at 4 before the texts are read; otherwise the assertions could see
        // a grid that is still loading.
        waitFor(() -> grid.getAdapter().getItemCount() == 4);
        assertTrue(texts(grid).contains("Thesis and Project Reports\n12 documents\n"));
        assertTrue(texts(grid).contains("2 documents"));
        row(grid, 0).performClick();
        DocumentListActivity list = follow(documents, DocumentListActivity.class);
        // 12 documents span two pages, so scrolling to the end triggers the start=2 request that
        // the first test counts.
        scrollToEnd(list.findViewById(R.id.rv_category), 12);
        return list;
    }

    static View newest(DocumentListActivity list) {
        return row(list.findViewById(R.id.rv_category), 0);
    }

    static int icon(View row) {
        // getCreatedFromResId gives the drawable resource the icon was built from, which tells the
        // download state from the eye state.
        return shadowOf(((ImageView) row.findViewById(R.id.download)).getDrawable()).getCreatedFromResId();
    }

    static File downloaded() throws Exception {
        File file = Utils.localFile(NEWEST);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A few bytes give the file a non-zero length; the row then counts as downloaded, as
            // the eye icon in aDownloadedDocumentOpensInAViewerForItsType shows.
            out.write("%PDF-1.4".getBytes());
        }
        return file;
    }

    @Test
    public void categoriesAndTheirPagedDocumentsWithDescriptions() {
        DocumentListActivity list = firstCategory();
        // Each page is asked for exactly once: scrolling to the end must neither repeat the first
        // page nor request start=2 twice.
        assertEquals(1, sent("get_document", "start", "1"));
        assertEquals(1, sent("get_document", "start", "2"));
        View row = newest(list);
        assertEquals("Thesis and Project Reports 12\nJohn Doe\nDocument(.pdf)\nDetails\n", texts(row));
        // Tapping the category view opens a dialog that holds the document's summary.
        row.findViewById(R.id.category).performClick();
        Dialog details = ShadowDialog.getLatestDialog();
        assertTrue(texts(details.getWindow().getDecorView()).contains("Thesis and Project Reports को सारांश।"));
    }

    @Test
    public void anErrorReplyKeepsTheCategoriesShown() {
        DocumentsActivity documents = fromHome(R.id.home_documents, DocumentsActivity.class);
        RecyclerView grid = documents.findViewById(R.id.rv_category);
        waitFor(() -> grid.getAdapter().getItemCount() == 4);
        // A failed status fed straight to onResult must leave the four entries in place rather
        // than clear the grid.
        documents.onResult("get_document_category", "{\"status\":\"failed\"}");
        assertEquals(4, grid.getAdapter().getItemCount());
    }

    @Test
    public void aDownloadIsWrittenCountedAndThenShownAsDownloaded() throws Exception {
        DocumentListActivity list = firstCategory();
        assertEquals(R.drawable.download, icon(newest(list)));
        newest(list).findViewById(R.id.download).performClick();
        // The wait covers both results of a finished download: the viewer is launched and the
        // row's icon turns into the eye. Either one may come first.
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null && icon(newest(list)) == R.drawable.eye);
        assertTrue(Utils.localFile(NEWEST).length() > 0);
        // The download is recorded under doc_id 12, and a view count for id 12 is sent in the
        // document category.
        assertEquals(1, sent("download_view", "doc_id", "12"));
        waitFor(() -> sent("count_views", "id", "12") == 1);
        assertEquals("document", StubServer.requests("count_views").get(0).params.get("category"));
        // Reading page 2 back from the stub shows the download was stored: the page's second entry
        // now has downloads of 1.
        JSONArray page = read("https://api.example/smartkrishi/service_v2/get_document?category_id=1&start=2").getJSONArray("document");
        assertEquals("1", page.getJSONObject(1).getString("downloads"));
        // The started intent is a chooser that wraps the view intent, so the file URI is read from
        // its EXTRA_INTENT.
        Intent opened = shadowOf(list).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(Utils.localFile(NEWEST)), opened.getData());
    }

    @Test
    public void aDownloadedDocumentOpensInAViewerForItsType() throws Exception {
        File file = downloaded();
        DocumentListActivity list = firstCategory();
        assertEquals(R.drawable.eye, icon(newest(list)));
        newest(list).findViewById(R.id.download).performClick();
        // With the file already present, the tap opens it straight away as a PDF view intent and
        // sends no download request.
        Intent view = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals(Uri.fromFile(file), view.getData());
        assertTrue(StubServer.requests("download_view").isEmpty());
    }

    @Test
    public void withNoViewerAReaderIsOffered() throws Exception {
        downloaded();
        DocumentListActivity list = firstCategory();
        // With checkActivities(true), Robolectric cannot resolve the view intent, which acts like
        // a device with no PDF viewer.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        newest(list).findViewById(R.id.download).performClick();
        assertEquals("No application available to View this type of file. :(", ShadowToast.getTextOfLatestToast());
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("PDF reader not installed. Download now?", shadowOf(offer).getTitle().toString());
        // Turned off again so that the store intent from the positive button can be started and
        // captured.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(100);
        // The positive button starts a store search for a PDF reader.
        assertEquals(Uri.parse("market://search?q=pdf reader"), shadowOf(list).getNextStartedActivity().getData());
    }

    @Test
    public void aRecycledRowShowsOnlyItsOwnDocumentAsDownloaded() throws Exception {
        downloaded();
        DocumentListActivity list = firstCategory();
        RecyclerView documents = list.findViewById(R.id.rv_category);
        RecyclerView.ViewHolder holder = documents.getChildViewHolder(row(documents, 0));
        // The holder of document 12's row is rebound to position 1 and then back to 0. The icon
        // must follow the bound document each time: document 11 has no file, so the eye must not
        // carry over to it.
        documents.getAdapter().onBindViewHolder(holder, 1);
        assertEquals(R.drawable.download, icon(holder.itemView));
        assertFalse(Utils.hasLocalFile("https://files.example/docs/document-11.pdf"));
        documents.getAdapter().onBindViewHolder(holder, 0);
        assertEquals(R.drawable.eye, icon(holder.itemView));
    }
}

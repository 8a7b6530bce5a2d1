/*
 * Robolectric tests of the Kharayo screen. They open it, wait until the web views of its two tab
 * fragments have received HTML, and check that the server's answer is stored in PreferenceStore
 * under "kharayo". The second test seeds that key first and holds network requests in a
 * PausedExecutorService, so the cached page renders before any server answer. It then releases the
 * requests and expects the server's page to replace every cached text.
 */
package com.rentarel.smartkrishi.kharayo;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.webkit.WebView;

import com.daimajia.slider.library.SliderLayout;
import com.rentarel.smartkrishi.FarmsAreaTest;
import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.storage.PreferenceStore;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class KharayoTest extends FarmsAreaTest {

    /** The HTML shown in the tabs' pages, joined. */
    static String pages(KharayoActivity kharayo) {
        // A fragment's HTML is added only if its view exists and its WebView has been given
        // loadDataWithBaseURL, so tabs not yet created or still empty are skipped instead of
        // failing. The cast assumes each fragment's root view is the WebView itself.
        StringBuilder out = new StringBuilder();
        for (Fragment f : kharayo.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && shadowOf((WebView) f.getView()).getLastLoadDataWithBaseURL() != null) {
                out.append(shadowOf((WebView) f.getView()).getLastLoadDataWithBaseURL().data).append('\n');
            }
        }
        return out.toString();
    }

    @Test
    public void kharayoShowsItsSliderAndTwoTabsAndCachesThePage() {
        KharayoActivity kharayo = openFromHome(R.id.home_kharayo, KharayoActivity.class);
        TabLayout tabs = kharayo.findViewById(R.id.tabs);
        // Both conditions are needed because the tabs can appear before the second page's HTML has
        // loaded, and the assertions below read that HTML.
        waitFor(() -> tabs.getTabCount() == 2 && pages(kharayo).contains("Course details</h3>"));
        assertEquals("About MBA Agribusiness", tabs.getTabAt(0).getText().toString());
        assertEquals("Course details", tabs.getTabAt(1).getText().toString());
        assertTrue(pages(kharayo).contains("खरायो पालन कम लगानीमा"));
        assertEquals("खरायो पालन", ((SliderLayout) kharayo.findViewById(R.id.slider)).getCurrentSlider().getDescription());
        // The cache holds the server's raw JSON answer, so text shown in a tab can also be found
        // in the stored string.
        assertTrue(new PreferenceStore(kharayo).getString("kharayo").contains("MBA Agribusiness"));
    }

    @Test
    public void theCachedPageShowsFirstAndTheServersReplacesIt() {
        // The seeded JSON has success 1, an empty slider and one item for each tab list. Every
        // item is marked "Cached", so the last assertion can tell whether any of it survives.
        new PreferenceStore(RuntimeEnvironment.getApplication()).putString("kharayo",
                "{\"success\":1,\"slider\":[],\"rabbit\":[{\"description\":\"Cached about\"}],\"products\":[{\"description\":\"Cached course\"}]}");
        // Requests wait in the paused executor until release, which guarantees the cached page is
        // seen before the server's answer arrives.
        PausedExecutorService held = holdRequests();
        KharayoActivity kharayo = start(KharayoActivity.class, new android.content.Intent());
        waitFor(() -> pages(kharayo).contains("Cached about"));
        release(held);
        waitFor(() -> pages(kharayo).contains("खरायो पालन कम लगानीमा"));
        // The joined page text is the assertion message, so a failure prints whatever was still
        // shown.
        assertTrue(pages(kharayo), !pages(kharayo).contains("Cached"));
    }
}

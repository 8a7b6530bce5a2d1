/*
 * Opens the Shree Kisan screen from home and checks that the loaded content replaces the loading
 * view and that the slider's caption and the stored response are in place. It then follows the
 * dealers card to its list, whose rows are web views.
 */
package com.rentarel.smartkrishi.shreekisan;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.daimajia.slider.library.SliderLayout;
import com.rentarel.smartkrishi.FarmsAreaTest;
import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.storage.PreferenceStore;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShreeKisanTest extends FarmsAreaTest {

    @Test
    public void eachCardOpensItsEntries() {
        ShreeKisanActivity shreeKisan = openFromHome(R.id.home_shree_kisan, ShreeKisanActivity.class);
        waitFor(() -> shreeKisan.findViewById(R.id.item_content).isShown());
        // The loading view is hidden once the content shows.
        assertEquals(View.GONE, shreeKisan.findViewById(R.id.loading).getVisibility());
        assertEquals("श्री किसान कृषि सामग्री", ((SliderLayout) shreeKisan.findViewById(R.id.slider)).getCurrentSlider().getDescription());
        // The server's response is kept under the "shreekisan" key, so it contains a dealer's
        // name.
        assertTrue(new PreferenceStore(shreeKisan).getString("shreekisan").contains("चितवन एग्रो"));

        shreeKisan.findViewById(R.id.card_dealers).performClick();
        // The card's click only records the launch; the list is started from that intent, so its
        // extras decide the title and the rows.
        Intent open = nextStarted(shreeKisan, ShreeKisanListActivity.class);
        ShreeKisanListActivity dealers = start(ShreeKisanListActivity.class, open);
        assertEquals("Dealers", dealers.getTitle().toString());
        RecyclerView rows = dealers.findViewById(R.id.rv_shreekisan);
        waitFor(() -> rows.getChildCount() == 2);
        // Each row is itself a WebView holding its entry as HTML, so the text is read from the
        // last loaded data.
        WebView second = (WebView) rows.getChildAt(1);
        assertTrue(shadowOf(second).getLastLoadDataWithBaseURL().data.contains("चितवन एग्रो"));
    }
}

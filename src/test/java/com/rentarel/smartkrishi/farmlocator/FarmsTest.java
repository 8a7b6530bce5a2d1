/*
 * Tests the farm locator: a category list cached in the farmcategory preference, a category's
 * farms paged from the server with a view count, a nearest-farms search that asks for fine
 * location, and a farm's detail screen with dial links and an image gallery. openGoatFarms is the
 * shared route from home to category 1's farm list with its first page shown, and most tests start
 * from there. Requests are held and released through FarmsAreaTest. locationOn sets the shadow
 * LocationManager's enabled flags and last GPS fix before the screen is opened.
 */
package com.rentarel.smartkrishi.farmlocator;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.rentarel.smartkrishi.FarmsAreaTest;
import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.storage.PreferenceStore;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FarmsTest extends FarmsAreaTest {

    /**
     * Takes Object so that either farm activity can be passed; returns the text of the view with
     * this id.
     */
    static String list(Object activity, int id) {
        return texts(((android.app.Activity) activity).findViewById(id));
    }

    /** The pages the server was asked for, in order. */
    static List<String> pagesAsked() {
        List<String> pages = new ArrayList<>();
        // The list keeps the order of the recorded requests, so it shows which start values were
        // asked for and in what sequence.
        for (StubServer.Recorded r : StubServer.requests("get_farm")) pages.add(r.params.get("start"));
        return pages;
    }

    FarmLocatorActivity openGoatFarms() {
        FarmCategoryActivity categories = openFromHome(R.id.home_farms, FarmCategoryActivity.class);
        waitFor(() -> list(categories, R.id.rv_farmcat).contains("बाख्रा फार्म"));
        ((RecyclerView) categories.findViewById(R.id.rv_farmcat)).getChildAt(0).performClick();
        Intent open = nextStarted(categories, FarmLocatorActivity.class);
        assertEquals("1", open.getStringExtra("category_id"));
        FarmLocatorActivity farms = start(FarmLocatorActivity.class, open);
        // The first farm's name showing marks the first page as loaded.
        waitFor(() -> list(farms, R.id.rv_farmlocator).contains("बाख्रा फार्म 1\n"));
        return farms;
    }

    @Test
    public void categoriesShowTheCachedListUntilTheServerAnswersThenKeepIt() {
        // While requests are held, the cached one-entry list is what the screen shows. After
        // release, the server's list replaces it on screen and is saved back to the same
        // preference.
        new PreferenceStore(RuntimeEnvironment.getApplication()).putString("farmcategory", "[{\"name\":\"Cached farms\",\"category\":\"9\"}]");
        PausedExecutorService held = holdRequests();
        FarmCategoryActivity categories = start(FarmCategoryActivity.class, new Intent());
        waitFor(() -> list(categories, R.id.rv_farmcat).contains("Cached farms"));
        release(held);
        waitFor(() -> list(categories, R.id.rv_farmcat).contains("माछा फार्म"));
        assertFalse(list(categories, R.id.rv_farmcat).contains("Cached farms"));
        assertEquals(View.GONE, categories.findViewById(R.id.nodata).getVisibility());
        assertTrue(new PreferenceStore(categories).getString("farmcategory").contains("माछा फार्म"));
    }

    @Test
    public void aCategoryListsItsFarmsPageByPageAndCountsTheView() {
        FarmLocatorActivity farms = openGoatFarms();
        // The loading label is hidden once the first page is shown.
        assertEquals(View.GONE, farms.findViewById(R.id.tv_load).getVisibility());
        // Opening a category sends one view count in the farm category for id 1.
        StubServer.Recorded view = StubServer.requests("count_views").get(0);
        assertEquals("farm", view.params.get("category"));
        assertEquals("1", view.params.get("id"));

        RecyclerView rows = farms.findViewById(R.id.rv_farmlocator);
        // Each scroll to the end loads one more page: page 2 raises the count from 10 to 20, and
        // page 3 adds the last 2 for 22.
        for (int shown : new int[]{20, 22}) {
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            waitFor(() -> farms.farms.size() == shown);
        }
        assertEquals(List.of("1", "2", "3"), pagesAsked().subList(0, 3));
        // At 22 no footer row remains, so the screen must recognize that the last page has been
        // reached.
        assertEquals("no loading row after the last page", 22, rows.getAdapter().getItemCount());
    }

    @Test
    public void aRecycledRowShowsNoPhotoForAFarmWithoutImages() {
        FarmLocatorActivity farms = openGoatFarms();
        RecyclerView.ViewHolder row = ((RecyclerView) farms.findViewById(R.id.rv_farmlocator)).findViewHolderForAdapterPosition(0);
        ImageView image = row.itemView.findViewById(R.id.image);
        assertNotNull(image.getDrawable());
        // Farm 1's images are set to an empty array and farm 0's row is rebound to position 1; its
        // photo must be cleared rather than kept from farm 0.
        farms.farms.get(1).images = "[]";
        farms.adapter.onBindViewHolder(row, 1);
        assertNull(image.getDrawable());
    }

    @Test
    public void repliesWithoutTheirListKeepTheScreensStanding() {
        FarmLocatorActivity farms = openGoatFarms();
        for (String reply : new String[]{"{\"status\":\"success\"}", "<html>Server error</html>"}) {
            // Neither a success reply without the farm list nor an HTML page may break the screen:
            // each must leave the no-farm message and an empty adapter. The label is hidden again
            // so that the second reply's effect is seen on its own.
            farms.onResult("https://agro.example/app/service_v2/get_nearest_farm?latlng=28.72,80.61", reply);
            assertEquals(farms.getString(R.string.nofarm) + "\n", texts(farms.findViewById(R.id.tv_load)));
            assertEquals(0, farms.adapter.getItemCount());
            farms.findViewById(R.id.tv_load).setVisibility(View.GONE);
        }

        FarmCategoryActivity categories = start(FarmCategoryActivity.class, new Intent());
        waitFor(() -> list(categories, R.id.rv_farmcat).contains("माछा फार्म"));
        // A failed category reply must keep both the shown list and the cached preference.
        categories.onResult("https://agro.example/app/service_v2/get_farm_category", "{\"status\":\"failed\"}");
        assertTrue(list(categories, R.id.rv_farmcat).contains("माछा फार्म"));
        assertTrue(new PreferenceStore(categories).getString("farmcategory").contains("माछा फार्म"));
    }

    void locationOn(boolean on, double lat, double lng) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Location, GPS and the network provider are switched together; the fix is set on GPS
        // only.
        shadowOf(manager).setLocationEnabled(on);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** Taps the search button and grants the location permission it asks for. */
    static void searchNearby(FarmLocatorActivity farms) {
        farms.findViewById(R.id.fab).performClick();
        // Any activity the tap started is taken off the queue, so later checks see only what the
        // search starts.
        shadowOf(farms).getNextStartedActivity();
        String[] asked = shadowOf(farms).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // The grant is delivered straight to onRequestPermissionsResult, as the system would do
        // once the user accepts.
        farms.onRequestPermissionsResult(115, asked, new int[]{PackageManager.PERMISSION_GRANTED});
    }

    @Test
    public void theSearchButtonListsTheFarmsNearestTheDevice() {
        locationOn(true, 28.72, 80.61);
        FarmLocatorActivity farms = openGoatFarms();
        searchNearby(farms);
        // The first farm becomes farm 3 instead of farm 1, which shows the list was replaced by
        // the nearest farms.
        waitFor(() -> farms.farms.size() > 0 && farms.farms.get(0).name.equals("बाख्रा फार्म 3"));
        // The location is sent as latitude,longitude, taken from the fix set by locationOn.
        assertEquals("28.72,80.61", StubServer.requests("get_nearest_farm").get(0).params.get("latlng"));
        assertTrue(list(farms, R.id.rv_farmlocator).startsWith("बाख्रा फार्म 3\n"));
    }

    @Test
    public void withLocationOffTheSearchOffersTheLocationSettings() {
        locationOn(false, 0, 0);
        FarmLocatorActivity farms = openGoatFarms();
        searchNearby(farms);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(10);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(farms).getNextStartedActivity().getAction());
        // With location off, no nearest-farms request is sent.
        assertTrue(StubServer.requests("get_nearest_farm").isEmpty());
    }

    @Test
    public void aFarmShowsItsFactsDialsItsNumbersAndOpensItsImages() {
        FarmLocatorActivity farms = openGoatFarms();
        ((RecyclerView) farms.findViewById(R.id.rv_farmlocator)).getChildAt(0).performClick();
        FarmDetailActivity detail = start(FarmDetailActivity.class, nextStarted(farms, FarmDetailActivity.class));
        String shown = texts(detail.getWindow().getDecorView());
        // The message argument prints the whole screen text if the check fails.
        assertTrue(shown, shown.contains("भरतपुर, चितवन\n") && shown.contains("Established: 2006"));

        detail.findViewById(R.id.ll_phone1).performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Each phone row starts a dial intent with its own number as a tel: URI.
        assertEquals(Uri.parse("tel:9800001111"), dial.getData());
        detail.findViewById(R.id.ll_phone2).performClick();
        assertEquals(Uri.parse("tel:01-4400001"), shadowOf(detail).getNextStartedActivity().getData());

        detail.findViewById(R.id.image).performClick();
        FullscreenActivity gallery = start(FullscreenActivity.class, nextStarted(detail, FullscreenActivity.class));
        assertTrue(gallery.findViewById(R.id.pager).isShown());
        // The counter shows position over total, 1/2 for a farm with two images; at the last image
        // the forward button reads Dismiss.
        assertEquals("1/2", ((android.widget.TextView) gallery.findViewById(R.id.tv_count)).getText().toString());
        gallery.findViewById(R.id.btn_forward).performClick();
        assertEquals("2/2", ((android.widget.TextView) gallery.findViewById(R.id.tv_count)).getText().toString());
        assertEquals("Dismiss", ((android.widget.Button) gallery.findViewById(R.id.btn_forward)).getText().toString());
    }
}

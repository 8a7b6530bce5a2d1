/*
 * Robolectric tests of the stakeholder screens as the RIMS section opens them, with the static
 * MainApplication.stakeholderDistrict set to Dhading before the activity starts. They cover the
 * category tabs and their sub-category rows, the district-filtered list of one sub-category, the
 * contact dialog that dials a number, paging on scroll, the empty-list message, and categories
 * that are answered after the screen has been destroyed. openAgricultureCentres builds on
 * openFromRims, while openList skips the tabs by passing a sub-category built by hand. The
 * requests recorded by StubServer confirm the district and page parameters.
 */
package com.rentarel.smartkrishi.stakeholder;

import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.rentarel.smartkrishi.AppTest;
import com.rentarel.smartkrishi.MainApplication;
import com.rentarel.smartkrishi.pojo.SubCategory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stub.StubServer;

import static com.rentarel.smartkrishi.rogkira.RogKiraTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Stakeholders, opened as the RIMS section opens them: filtered to its district, Dhading. */
public class StakeHolderTest extends AppTest {

    static StakeHolderActivity openFromRims() {
        // Set before start because the list requests read it; the district test confirms it is
        // sent as "Dhading".
        MainApplication.stakeholderDistrict = "Dhading";
        StakeHolderActivity a = start(StakeHolderActivity.class, new Intent());
        waitFor(() -> a.tabLayout.getTabCount() == 3);
        return a;
    }

    static StakeHolderListActivity openAgricultureCentres() {
        StakeHolderActivity a = openFromRims();
        // Index 2 is the government bodies tab.
        a.mViewPager.setCurrentItem(2);
        waitFor(() -> row(a.mViewPager, "1. कृषि ज्ञान केन्द्र") != null);
        row(a.mViewPager, "1. कृषि ज्ञान केन्द्र").performClick();
        StakeHolderListActivity list = start(StakeHolderListActivity.class, nextStarted(a, StakeHolderListActivity.class));
        // Six agriculture centres are expected in Dhading; the count comes from the adapter, not
        // from laid-out rows.
        waitFor(() -> list.adapter.getItemCount() == 6);
        return list;
    }

    static StakeHolderListActivity openList(String subCategoryId) {
        // Builds the extra by hand, so a list can be opened for any id without the tabs; its title
        // would be "sub " followed by the id.
        SubCategory sub = new SubCategory();
        sub.setId(subCategoryId);
        sub.setSub_category("sub " + subCategoryId);
        return start(StakeHolderListActivity.class, new Intent().putExtra("subCategory", sub));
    }

    @Test
    public void categoriesShowAsTabsWithTheirSubCategories() {
        StakeHolderActivity a = openFromRims();
        assertEquals("सहयोगी संस्थाहरु", a.toolbar.getTitle().toString());
        assertEquals("निजी क्षेत्र", a.tabLayout.getTabAt(0).getText());
        assertEquals("सरकारी निकाय", a.tabLayout.getTabAt(2).getText());
        // The first tab's rows load on their own; the third tab's rows appear only after that tab
        // is selected.
        waitFor(() -> row(a.mViewPager, "1. एग्रोभेट") != null);
        a.mViewPager.setCurrentItem(2);
        waitFor(() -> row(a.mViewPager, "2. पशु सेवा केन्द्र") != null);
    }

    @Test
    public void categoriesArrivingAfterTheScreenIsLeftLeaveItAlone() {
        MainApplication.stakeholderDistrict = "Dhading";
        // The activity is destroyed right after create, so the categories reply arrives with the
        // screen already gone.
        ActivityController<StakeHolderActivity> left = Robolectric.buildActivity(StakeHolderActivity.class).create();
        left.destroy();
        // The cache key appearing shows that the reply was handled; the pager must still have no
        // adapter, so a late reply only stores the data.
        waitFor(() -> PreferenceManager.getDefaultSharedPreferences(left.get()).contains("StakeHolderCategory"));
        assertNull(left.get().mViewPager.getAdapter());
    }

    @Test
    public void aSubCategoryListsTheStakeholdersOfTheDistrict() {
        StakeHolderListActivity list = openAgricultureCentres();
        assertEquals("कृषि ज्ञान केन्द्र", list.getTitle().toString());
        String shown = texts(list.rvStakeHolders);
        // Each row shows the name, then the district, the address and the phone on separate lines.
        assertTrue(shown, shown.contains("कृषि ज्ञान केन्द्र Dhading-2\nDistrict: Dhading\nAddress: Dhading, वडा 4\nPhone: 9800007035"));
        // The district request must leave out stakeholders of other districts.
        assertFalse(shown, shown.contains("Kathmandu") || shown.contains("Chitwan"));
        assertEquals("Dhading", StubServer.requests("get_stakeholders").get(0).params.get("district"));
    }

    @Test
    public void contactingAStakeholderDialsItsNumber() {
        StakeHolderListActivity list = openAgricultureCentres();
        row(list.rvStakeHolders, "Dhading-2").performClick();
        // A row click shows an AlertDialog. Its message holds the service and the contact person,
        // and its title, found among the window's texts, holds the name.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("सेवा: कृषि ज्ञान केन्द्र\nसम्पर्क व्यक्ति: अधिकृत 3\n",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("कृषि ज्ञान केन्द्र Dhading-2"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the button's click run before the started intent is read.
        idleFor(10);
        Intent dial = shadowOf(list).getNextStartedActivity();
        // ACTION_DIAL only opens the dialer with the number filled in; it places no call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9800007035", dial.getDataString());
    }

    @Test
    public void pagesLoadOnScrollUntilAShortPageAndAnEmptyFirstPageSaysSo() {
        // Runs with the district unset, which is why the page request carries an empty district.
        StakeHolderListActivity list = openList("1");
        // A full first page gives 11 items; scrolling to its last item loads the second page,
        // which adds one.
        waitFor(() -> list.adapter.getItemCount() == 11);
        list.rvStakeHolders.scrollToPosition(10);
        waitFor(() -> list.adapter.getItemCount() == 12);
        // The idle time would let a third request happen; exactly two requests show that the short
        // second page stopped the paging.
        idleFor(500);
        List<StubServer.Recorded> pages = StubServer.requests("get_stakeholders");
        assertEquals(2, pages.size());
        // Pages are asked for by number, so the second page is start 2.
        assertEquals("2", pages.get(1).params.get("start"));
        assertEquals("", pages.get(1).params.get("district"));

        // Sub-category 2 has no stakeholders in Dhading, so the first page comes back empty.
        MainApplication.stakeholderDistrict = "Dhading";
        StakeHolderListActivity empty = openList("2");
        waitFor(() -> empty.nodata.getVisibility() == View.VISIBLE && empty.nodata.getText().toString().equals("No data available"));
        // The empty message is also shown as a toast.
        assertEquals("No data available", ShadowToast.getTextOfLatestToast());
    }
}

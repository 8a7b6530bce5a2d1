/*
 * Robolectric tests of three screens. The market price screen parses an XML answer listing markets
 * with their commodities, the daily bulletin screen shows wholesale and retail tabs, and
 * GeneralWebViewActivity is the in-app browser. Price tests call MarketPriceActivity.onResult
 * directly with empty or malformed answers, to check that the last good XML stays both on screen
 * and in PreferenceStore under "prices". Cached-first tests seed that key and hold requests with a
 * PausedExecutorService, then release them so the server's answer replaces the cache. Browser
 * tests check that deep links resolve to the browser and that only the app's own pages are loaded.
 */
package com.rentarel.smartkrishi.marketprice;

import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.rentarel.smartkrishi.FarmsAreaTest;
import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.home.MainActivity;
import com.rentarel.smartkrishi.home.SplashActivity;
import com.rentarel.smartkrishi.storage.PreferenceStore;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MarketPriceTest extends FarmsAreaTest {

    /**
     * Appends each spinner item's toString followed by a comma, so two markets give "A,B," and an
     * empty spinner gives "".
     */
    static String markets(Spinner spinner) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < spinner.getCount(); i++) out.append(spinner.getItemAtPosition(i)).append(',');
        return out.toString();
    }

    @Test
    public void pricesPerMarketComeFromTheXmlAnswerAndAreCached() {
        MarketPriceActivity prices = openFromHome(R.id.home_market_price, MarketPriceActivity.class);
        Spinner spinner = prices.findViewById(R.id.spinner);
        // The price list is looked up on every poll, because it can be inflated after the spinner
        // is filled.
        waitFor(() -> spinner.getCount() > 0 && prices.findViewById(R.id.lv_price) != null);
        // Kalimati stands on the list of markets the screen leaves out.
        assertEquals("Bharatpur,Pokhara,", markets(spinner));
        // A price row reads number, name, unit and then two price values, one per line, for
        // example 65 and 75 here.
        waitFor(() -> texts(prices.findViewById(R.id.lv_price)).contains("1. Tomato Big(Nepali)\n1 KG\n65\n75\n"));
        assertEquals("Last updated: 2024-05-28", ((TextView) prices.findViewById(R.id.date)).getText().toString());

        // Selecting the second market rebinds the list to that market's commodities, which are
        // numbered from 1 again.
        spinner.setSelection(1);
        waitFor(() -> texts(prices.findViewById(R.id.lv_price)).contains("2. Garlic Dry Nepali\n"));
        assertTrue(new PreferenceStore(prices).getString("prices").contains("<marketname>Pokhara</marketname>"));
    }

    @Test
    public void cachedPricesShowFirstAndAnEmptyAnswerKeepsThem() {
        // A template for one market holding two commodities. %s becomes the market name, so the
        // two format calls below make a cached XML with two markets.
        String market = "<item><marketname>Cached %s</marketname><fordate>2024-01-01</fordate><mprice>"
                + "<item><commodityname>Cached rice</commodityname></item><item><commodityname>Cached wheat</commodityname></item>"
                + "</mprice></item>";
        String cached = "<xml><data>" + String.format(market, "Dhading") + String.format(market, "Hetauda") + "</data></xml>";
        new PreferenceStore(RuntimeEnvironment.getApplication()).putString("prices", cached);
        PausedExecutorService held = holdRequests();
        MarketPriceActivity prices = start(MarketPriceActivity.class, new Intent());
        // The cached markets and their second commodity render while the server request is still
        // held.
        waitFor(() -> prices.findViewById(R.id.lv_price) != null && texts(prices.findViewById(R.id.lv_price)).contains("2. Cached wheat"));
        assertEquals("Cached Dhading,Cached Hetauda,", markets(prices.findViewById(R.id.spinner)));

        // An empty answer is refused: a no-internet toast appears and the stored XML stays
        // identical to what was seeded.
        prices.onResult("https://agribiz.gov.np/dailyprice/api/commodity", "");
        assertEquals(prices.getString(R.string.nointernet), ShadowToast.getTextOfLatestToast());
        assertEquals(cached, new PreferenceStore(prices).getString("prices"));
        // After release, the held request completes and its two markets replace the cached ones in
        // the spinner.
        release(held);
        waitFor(() -> markets(prices.findViewById(R.id.spinner)).equals("Bharatpur,Pokhara,"));
    }

    @Test
    public void anAnswerWithoutMarketsKeepsTheShownPricesAndIsNotCached() {
        MarketPriceActivity prices = openFromHome(R.id.home_market_price, MarketPriceActivity.class);
        waitFor(() -> markets(prices.findViewById(R.id.spinner)).equals("Bharatpur,Pokhara,"));
        String cached = new PreferenceStore(prices).getString("prices");
        // Covers truncated HTML, complete HTML and well-formed XML without market data. Each must
        // be refused the same way, with the toast and no change.
        for (String bad : new String[]{"<html><body>Server error", "<html><body>Server error</body></html>", "<xml><error>busy</error></xml>"}) {
            prices.onResult("https://agribiz.gov.np/dailyprice/api/commodity", bad);
            assertEquals(prices.getString(R.string.nointernet), ShadowToast.getTextOfLatestToast());
        }
        // The cache and the spinner are both unchanged after all three bad answers.
        assertEquals(cached, new PreferenceStore(prices).getString("prices"));
        assertEquals("Bharatpur,Pokhara,", markets(prices.findViewById(R.id.spinner)));
    }

    @Test
    public void dailyPricesShowTheWholesaleAndRetailBulletins() {
        BajarBhauActivity bajar = openFromHome(R.id.home_bajar_bhau, BajarBhauActivity.class);
        TabLayout tabs = bajar.findViewById(R.id.tabs);
        assertEquals("थोक मूल्य", tabs.getTabAt(0).getText().toString());
        assertEquals("खुद्रा मूल्य", tabs.getTabAt(1).getText().toString());
        // Each tab requests its own bulletin, so both web views must hold HTML before it is read.
        waitFor(() -> bulletins(bajar).size() == 2);
        List<String> shown = bulletins(bajar);
        assertTrue(shown.get(0), shown.get(0).contains("थोक मूल्य") && shown.get(0).contains("<td>रू 60</td>"));
        assertTrue(shown.get(1), shown.get(1).contains("खुद्रा मूल्य") && shown.get(1).contains("<td>रू 70</td>"));
        List<String> types = new ArrayList<>();
        // Collects the pricetype param of every bulletin request. W and R must both have been
        // requested, in any order.
        for (StubServer.Recorded r : StubServer.requests("priceinfo/dlypricebulletin")) types.add(r.params.get("pricetype"));
        assertTrue(types.toString(), types.containsAll(List.of("W", "R")));
    }

    @Test
    public void anErrorFromTheBulletinServerIsSaid() {
        // Every bulletin request now gets HTTP 500, so no tab receives HTML and the error toast is
        // shown instead.
        StubServer.fail("priceinfo/dlypricebulletin", 500);
        BajarBhauActivity bajar = openFromHome(R.id.home_bajar_bhau, BajarBhauActivity.class);
        waitFor(() -> "Market price not available".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(bulletins(bajar).isEmpty());
    }

    /** The HTML each tab's web view was given, in tab order. */
    static List<String> bulletins(BajarBhauActivity bajar) {
        // Every fragment is cast to MarketPriceFragment, so this assumes the manager holds only
        // the tabs. Tabs with no loaded HTML are skipped, so the list can be shorter than the tab
        // count.
        List<String> out = new ArrayList<>();
        for (android.support.v4.app.Fragment f : bajar.getSupportFragmentManager().getFragments()) {
            com.rentarel.smartkrishi.marketprice.tabs.MarketPriceFragment tab = (com.rentarel.smartkrishi.marketprice.tabs.MarketPriceFragment) f;
            WebView view = tab.getView().findViewById(R.id.wv_bajar_bhau);
            if (shadowOf(view).getLastLoadDataWithBaseURL() != null) out.add(shadowOf(view).getLastLoadDataWithBaseURL().data);
        }
        return out;
    }

    @Test
    public void theInAppBrowserOpensFromTheSplashScreenAndFromALink() {
        SplashActivity splash = start(SplashActivity.class, new Intent());
        // The privacy text on the splash screen opens the in-app browser with a fixed title and
        // page.
        splash.findViewById(R.id.tv_privacy).performClick();
        GeneralWebViewActivity policy = start(GeneralWebViewActivity.class, nextStarted(splash, GeneralWebViewActivity.class));
        assertEquals("Privacy Policy", ((TextView) policy.findViewById(R.id.news_title)).getText().toString());
        assertEquals("https://www.service.example/privacy_policy", shadowOf((WebView) policy.findViewById(R.id.wv)).getLastLoadedUrl());

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.service.example/web?url=https%3A%2F%2Fwww.service.example%2Fprivacy_policy"));
        // Resolving through the package manager checks the manifest's intent filter, not just that
        // the activity can be started directly.
        assertEquals(GeneralWebViewActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        // The url query parameter is percent-decoded before loading, and the source line shows the
        // decoded address with a loading prefix.
        GeneralWebViewActivity page = start(GeneralWebViewActivity.class, link);
        WebView web = page.findViewById(R.id.wv);
        assertEquals("https://www.service.example/privacy_policy", shadowOf(web).getLastLoadedUrl());
        assertEquals("(Loading) https://www.service.example/privacy_policy", ((TextView) page.findViewById(R.id.news_source)).getText().toString());

        // The progress bar follows the page's progress and goes away when the page is loaded.
        ProgressBar bar = page.findViewById(R.id.pBar);
        // The chrome client is driven directly, and the bar keeps only the latest value, so after
        // 30 and then 60 it shows 60.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 30);
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 60);
        assertEquals(60, bar.getProgress());
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "Privacy");
        // The received title replaces the fixed one, and onPageFinished hides the progress bar.
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://www.service.example/privacy_policy");
        assertEquals("Privacy", ((TextView) page.findViewById(R.id.news_title)).getText().toString());
        assertEquals(View.GONE, bar.getVisibility());

        // Leaving a page opened from a link goes to the home screen.
        page.findViewById(R.id.finish).performClick();
        // A page opened from a link has no screen of this app behind it, so the finish button
        // starts MainActivity.
        assertNotNull(nextStarted(page, MainActivity.class));
    }

    @Test
    public void aLinkOpensOnlyTheAppsOwnPagesInTheApp() {
        // Three url values that are not the app's own pages: another host, a local file path and a
        // javascript scheme. For each, the WebView must load nothing, the activity must finish and
        // the home screen must start.
        for (String page : new String[]{"https://other.example/login", "file:///data/data/com.rentarel.smartkrishi/shared_prefs/", "javascript:alert(1)"}) {
            GeneralWebViewActivity browser = start(GeneralWebViewActivity.class,
                    new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.service.example/web?url=" + Uri.encode(page))));
            assertNull(shadowOf((WebView) browser.findViewById(R.id.wv)).getLastLoadedUrl());
            assertTrue(browser.isFinishing());
            assertNotNull(nextStarted(browser, MainActivity.class));
        }
    }
}

/*
 * Robolectric tests of the news list, its paging, the detail screen and its share action, run
 * against StubServer's get_news, count_views and getnews endpoints. openNews waits for the first
 * page of ten items, and each scroll to the last row loads one more page until the server has no
 * more. The detail screen is reached both from a list row and from a deep link carrying an id. A
 * detail opened from a link returns to the home screen when left.
 */
package com.rentarel.smartkrishi.news;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.rentarel.smartkrishi.FarmsAreaTest;
import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.home.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewsTest extends FarmsAreaTest {

    NewsActivity openNews() {
        NewsActivity news = openFromHome(R.id.home_news, NewsActivity.class);
        // The first page holds ten items, and later assertions index into it.
        waitFor(() -> news.newsItems.size() == 10);
        return news;
    }

    @Test
    public void newsComesPageByPageWithTheSponsoredFirst() {
        NewsActivity news = openNews();
        RecyclerView rows = news.findViewById(R.id.rv_news);
        // Row 0 is the sponsored item, marked by a trailing Sponsored line that ordinary rows,
        // such as row 2, do not have.
        assertEquals("चितवनमा मकै उत्पादन बढ्यो\nगोरखापत्र\n2024-05-26 08:14:00\nSponsored\n", texts(rows.getChildAt(0)));
        assertEquals("10", news.newsItems.get(1).id);
        assertEquals("कालिमाटीमा गोलभेडाको भाउ बढ्यो\nकान्तिपुर\n2024-05-28 06:00:00\n", texts(rows.getChildAt(2)));

        // Each scroll to the last row requests one more page: the list grows from 10 to 20, then
        // to 23, because the last page is short.
        for (int shown : new int[]{20, 23}) {
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            waitFor(() -> news.newsItems.size() == shown);
        }
        List<String> pages = new ArrayList<>();
        for (StubServer.Recorded r : StubServer.requests("get_news")) pages.add(r.params.get("start"));
        // start counts pages (1, 2, 3) rather than item offsets. Only the first three requests are
        // checked, since another may follow at the end.
        assertEquals(List.of("1", "2", "3"), pages.subList(0, 3));
    }

    @Test
    public void aNewsItemShowsItsStoryCountsTheViewAndShares() {
        NewsActivity news = openNews();
        ((RecyclerView) news.findViewById(R.id.rv_news)).getChildAt(2).performClick();
        NewsDetailActivity detail = start(NewsDetailActivity.class, nextStarted(news, NewsDetailActivity.class));
        assertTrue(texts(detail.getWindow().getDecorView()).contains("कालिमाटीमा गोलभेडाको भाउ बढ्यो\nSource: कान्तिपुर\n2024-05-28 06:00:00\n"));
        // The story body is given to the WebView as HTML data, not loaded from a URL.
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.wv)).getLastLoadDataWithBaseURL().data.contains("थप विवरण कृषि विभागको सूचनामा"));
        // Opening the detail posts a single view count with category news and the item's id.
        waitFor(() -> StubServer.requests("count_views").size() == 1);
        assertEquals("news", StubServer.requests("count_views").get(0).params.get("category"));
        assertEquals("1", StubServer.requests("count_views").get(0).params.get("id"));

        detail.findViewById(R.id.tv_share).performClick();
        // Share starts a chooser. The real share intent is its EXTRA_INTENT, whose text carries
        // the app's store address.
        Intent shared = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.rentarel.smartkrishi"));
    }

    @Test
    public void aNewsLinkOpensTheItemFromTheServerAndLeavesToHome() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.service.example/news?id=12"));
        assertEquals(NewsDetailActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        NewsDetailActivity detail = start(NewsDetailActivity.class, link);
        // A linked item is fetched by its id from getnews/12, not taken from a list, and exactly
        // one such request is made.
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("माहुरीपालनमा युवाको आकर्षण\nSource: गोरखापत्र\n"));
        assertEquals(1, StubServer.requests("getnews/12").size());
        // The up button on a detail opened from a link starts MainActivity.
        shadowOf(detail).clickMenuItem(android.R.id.home);
        nextStarted(detail, MainActivity.class);
    }

    @Test
    public void withNoNewsShownShareDoesNothing() {
        // No item is shown for id 999 once the progress dialog has closed.
        NewsDetailActivity detail = start(NewsDetailActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.service.example/news?id=999")));
        waitFor(() -> !detail.progressDialog.isShowing());
        // With nothing loaded, clicking menu item 111 must start no activity. The second call, on
        // a detail opened with an empty intent, only has to complete without throwing.
        shadowOf(detail).clickMenuItem(111);
        assertEquals(null, nextStarted(detail));
        shadowOf(start(NewsDetailActivity.class, new Intent())).clickMenuItem(111);
    }
}

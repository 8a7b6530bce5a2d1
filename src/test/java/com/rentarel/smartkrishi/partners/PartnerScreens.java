/*
 * Navigation and lookup helpers for the partner tests, built on AppTest's start, nextStarted,
 * texts and waitFor. section opens the home screen, waits for the organisation's name to load and
 * taps its row. follow and tap then start whatever screen the previous one launched, so tests
 * chain screens in the order a user would. row, scrollToEnd and sent read state back from the view
 * tree, the list's adapter and the server's recorded requests.
 */
package com.rentarel.smartkrishi.partners;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.rentarel.smartkrishi.AppTest;
import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.home.MainActivity;

import org.robolectric.RuntimeEnvironment;

import stub.StubServer;

/** Helpers of the partner organisations' tests: each section is reached as the user does. */
abstract class PartnerScreens extends AppTest {

    /** The section a tap on the named organisation of the home screen opens. */
    static <T extends Activity> T section(String organisation, Class<T> screen) {
        MainActivity home = start(MainActivity.class, new Intent());
        RecyclerView orgs = home.findViewById(R.id.rv_organizations);
        waitFor(() -> texts(orgs).contains(organisation));
        row(orgs, organisation).performClick();
        return follow(home, screen);
    }

    /** The screen the activity opened next, started. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        return start(screen, nextStarted(from, screen));
    }

    /** The screen a tap on the view opens, started. */
    static <T extends Activity> T tap(Activity from, int view, Class<T> screen) {
        from.findViewById(view).performClick();
        return follow(from, screen);
    }

    static void logIn() {
        // commit writes the flag synchronously, so the very next tap sees it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("isLoggedIn", true).commit();
    }

    /** The first row of a list below the view whose texts contain the text; null when none. */
    static View row(View root, String text) {
        // A row is any direct child of a RecyclerView whose joined texts contain the text. The
        // search is depth-first in child order, so the first matching row wins. A trailing "\n" in
        // the text pins the match to the end of a line.
        if (root.getParent() instanceof RecyclerView && texts(root).contains(text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = row(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Scrolls to the list's end as the user does, while it loads, until its last row is this one (no footer). */
    static void scrollToEnd(RecyclerView list, int rows) {
        waitFor(() -> {
            // Up and down again, as a user does when the list below stops growing.
            list.scrollToPosition(0);
            idleFor(50);
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            idleFor(50);
            View last = list.getLayoutManager().findViewByPosition(rows - 1);
            // Done only when the adapter count equals rows and the row at rows-1 is laid out and
            // carries text. So rows counts the real items, and an extra row at the end keeps the
            // wait going.
            return list.getAdapter().getItemCount() == rows && last != null && !texts(last).isEmpty();
        });
    }

    /** The requests with this path tail whose parameter has the value. */
    static int sent(String tail, String key, String value) {
        // Requests without the key give null, which never equals the value, so they are not
        // counted.
        int n = 0;
        for (StubServer.Recorded r : StubServer.requests(tail)) if (value.equals(r.params.get(key))) n++;
        return n;
    }
}

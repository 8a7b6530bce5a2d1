/*
 * Lets the agro screen tests reach a screen from home, scroll RecyclerViews as a user does, count
 * recorded stub requests by a parameter value, read the stub server's current JSON, and pause
 * background requests. holdNetwork and releaseHeld go in pairs: between them, AsyncTask work is
 * queued in held instead of run. The @After reset restores the default executor even when a test
 * holds the network and never releases it, so later tests do not queue requests that never run.
 */
package com.rentarel.smartkrishi.agro;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rentarel.smartkrishi.AppTest;
import com.rentarel.smartkrishi.home.MainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import stub.StubServer;

/** Helpers of the commercial farming, library and documents tests. */
abstract class AgroTestBase extends AppTest {
    /**
     * Tasks queued while the network is held; holdNetwork's executor fills it and releaseHeld
     * empties it.
     */
    private final List<Runnable> held = new ArrayList<>();

    @After
    public void releaseNetwork() {
        ShadowPausedAsyncTask.reset();
    }

    /** The screen a home-screen entry opens, started as the user reaches it. */
    static <T extends Activity> T fromHome(int entry, Class<T> screen) {
        MainActivity main = start(MainActivity.class, new Intent());
        main.findViewById(entry).performClick();
        return start(screen, nextStarted(main, screen));
    }

    /** The screen the activity opened next, started. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        return start(screen, nextStarted(from, screen));
    }

    static void logIn(boolean in) {
        // commit, unlike apply, writes synchronously, so a screen started right after reads the
        // new login state.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("isLoggedIn", in).commit();
    }

    /** The row's view; the list scrolls to it first, as a user does. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idleFor(100);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the
        // scroll and short idle come first; a position past the list's end still fails here.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls to the list's end and waits while it loads more, until its footer row is gone. */
    static void scrollToEnd(RecyclerView list, int rows) {
        waitFor(() -> {
            // The scroll sits inside the condition so every check targets the current last row,
            // since each loaded page moves the end further down.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            idleFor(50);
            return list.getAdapter().getItemCount() == rows;
        });
    }

    /** The requests with this path tail whose parameter has the value. */
    static int sent(String tail, String key, String value) {
        int n = 0;
        // Calling equals on value also skips requests that lack the parameter: a missing key gives
        // null and is not counted.
        for (StubServer.Recorded r : StubServer.requests(tail)) if (value.equals(r.params.get(key))) n++;
        return n;
    }

    /** What the stub server answers now, read as the app's servers are (a read-back). */
    static JSONObject read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // The \A delimiter makes next() return the whole stream as one token, so the full
            // reply is parsed at once.
            return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
    }

    /** Requests started from now on wait until releaseHeld. */
    void holdNetwork() {
        // Each task handed to AsyncTask is appended to held rather than run.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
    }

    void releaseHeld() {
        // The executor is reset before the held tasks start, so requests they trigger run
        // normally; each held task gets its own thread.
        ShadowPausedAsyncTask.reset();
        for (Runnable r : held) new Thread(r).start();
        held.clear();
    }
}

/*
 * Base for tests of screens reached from the home screen's entries. It adds waits that advance the
 * clock and control over AsyncTask requests. openFromHome starts MainActivity, clicks the entry
 * and starts the screen the click launched. holdRequests and release bracket a check of what a
 * screen shows before its background work completes.
 */
package com.rentarel.smartkrishi;

import android.app.Activity;
import android.content.Intent;

import com.rentarel.smartkrishi.home.MainActivity;

import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.concurrent.Callable;

/**
 * Base of the farms, prices, weather, tips, news, kharayo and Shree Kisan tests: screens are
 * opened the way the user opens them, from their entry on the home screen.
 */
public abstract class FarmsAreaTest extends AppTest {

    /** As AppTest.waitFor, with the device's clock going on meanwhile (spinner selections, fragment commits). */
    public static void waitFor(Callable<Boolean> condition) {
        AppTest.waitFor(() -> {
            // Each poll advances the clock by 50 ms before the check, and AppTest's 20 ms real
            // sleep comes on top of that.
            idleFor(50);
            return condition.call();
        });
    }

    /** Taps the home screen's entry and starts the screen it opens. */
    public static <T extends Activity> T openFromHome(int entry, Class<T> screen) {
        MainActivity main = start(MainActivity.class, new Intent());
        main.findViewById(entry).performClick();
        // Under Robolectric the home activity only records the intent, so the test starts the
        // target itself with that intent and its extras.
        return start(screen, nextStarted(main, screen));
    }

    /** Holds the app's background requests (AsyncTask) until release, to see what shows before the network answers. */
    public static PausedExecutorService holdRequests() {
        PausedExecutorService held = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(held);
        return held;
    }

    /** Sends the held requests; later ones go at once. */
    public static void release(PausedExecutorService held) {
        // The override is cleared before the held tasks run, so anything they start goes straight
        // to the normal executor instead of being held again.
        ShadowPausedAsyncTask.overrideExecutor(null);
        held.runAll();
    }
}

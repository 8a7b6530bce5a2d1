/*
 * Checks the first-run path: tapping skip on the splash screen sends one device registration to
 * the stub server and stores the registered flag, and after a delay the splash screen starts the
 * home screen, which then shows its content.
 */
package com.rentarel.smartkrishi;

import android.content.Intent;
import android.preference.PreferenceManager;

import com.rentarel.smartkrishi.home.MainActivity;
import com.rentarel.smartkrishi.home.SplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stub.StubServer;

import static org.junit.Assert.assertEquals;

public class StartTest extends AppTest {

    @Test
    public void skipRegistersTheDeviceAndOpensHome() {
        SplashActivity splash = start(SplashActivity.class, new Intent());
        splash.findViewById(R.id.skip).performClick();
        // Waiting on the stored flag rather than on the request means the registration reply has
        // been handled before the single request is counted.
        waitFor(() -> PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getBoolean("isDeviceRegistered", false));
        assertEquals(1, StubServer.requests("user_device_registration").size());
        // The two seconds of idle time let the splash screen's delayed start of the home screen
        // run before nextStarted looks for its intent.
        idleFor(2000);
        Intent home = nextStarted(splash, MainActivity.class);
        MainActivity main = start(MainActivity.class, home);
        waitFor(() -> texts(main.getWindow().getDecorView()).contains("Helvetas"));
    }
}

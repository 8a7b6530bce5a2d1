/*
 * Taps Skip on the launcher, waits for the registration flag and the organisation request, then
 * prints the texts on both screens.
 */
package stub;

import android.content.Intent;
import android.preference.PreferenceManager;

import com.rentarel.smartkrishi.AppTest;
import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.home.MainActivity;
import com.rentarel.smartkrishi.home.SplashActivity;

import org.junit.Test;

/**
 * The README's start command: Robolectric hosts the app against the stub server, opens the
 * launcher, taps "Skip" as a user would and prints what each screen shows.
 */
public class StartApp extends AppTest {

    @Test
    public void start() {
        SplashActivity splash = start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        System.out.println("== Launcher (SplashActivity)\n" + texts(splash.getWindow().getDecorView()));
        splash.findViewById(R.id.skip).performClick();
        waitFor(() -> PreferenceManager.getDefaultSharedPreferences(splash).getBoolean("isDeviceRegistered", false));
        idleFor(2500);
        MainActivity home = start(MainActivity.class, nextStarted(splash, MainActivity.class));
        waitFor(() -> !StubServer.requests("get_org_byDevice").isEmpty());
        idleFor(1000);
        System.out.println("== Home screen (MainActivity)\n" + texts(home.getWindow().getDecorView()));
    }
}

/*
 * Tests the radio screen opened from its home entry, against the server's programme list and ad
 * banner and Robolectric's ShadowMediaPlayer. Before each test every address becomes playable, and
 * each player the app creates is recorded in media, so the last entry is the player in use and
 * earlier entries show whether old players were released. radio holds the controller of the one
 * screen under test, and leaveRadio destroys it if the test did not. emptyOnServer changes the
 * server's store by reflection and must run before openRadio, so the first request already sees
 * the empty collection.
 */
package com.rentarel.smartkrishi.radio;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rentarel.smartkrishi.AppTest;
import com.rentarel.smartkrishi.MainApplication;
import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.home.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RadioTest extends AppTest {

    /**
     * Programme addresses, where %d is the programme's 1-based number. Row 1 therefore plays
     * programme 2.
     */
    private static final String PROGRAMME = "https://files.example/radio/program-%d.wav";

    /** Every media player the app made, oldest first. */
    private final List<ShadowMediaPlayer> media = new ArrayList<>();
    private ActivityController<RadioActivity> radio;

    /** The device plays any address as one minute of audio, ready 100 ms after it is asked. */
    @Before
    public void audioOnTheDevice() {
        // Every source reports a 60000 ms duration, shown as "01:00", and is prepared 100 ms after
        // it is requested.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 100));
        // Runs for every MediaPlayer created, including those made when a test changes programme.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> media.add(shadow));
    }

    @After
    public void leaveRadio() {
        // Skips tests that never opened the radio, and those that destroyed it themselves, as
        // rowPlaysItsProgrammeWithControlsAndProgress does.
        if (radio != null && !radio.get().isDestroyed()) radio.pause().stop().destroy();
    }

    /** Opens the radio from its home entry and waits for the server's list, or its absence. */
    private RadioActivity openRadio() {
        MainActivity main = start(MainActivity.class, new Intent());
        main.findViewById(R.id.home_radio).performClick();
        // setup runs create, start, resume and visible, using the intent the home screen sent.
        radio = Robolectric.buildActivity(RadioActivity.class, nextStarted(main, RadioActivity.class)).setup();
        // "Loading..." stays while the list request is out. Any other text means the reply, or its
        // empty case, has arrived.
        waitFor(() -> !text(R.id.tv_message).equals("Loading..."));
        return radio.get();
    }

    private String text(int id) {
        return ((TextView) radio.get().findViewById(id)).getText().toString();
    }

    private boolean shown(int id) {
        return radio.get().findViewById(id).getVisibility() == View.VISIBLE;
    }

    private void click(int id) {
        radio.get().findViewById(id).performClick();
        idleFor(200);
    }

    /** Taps the list's row, scrolling to it first. */
    private void tapRow(int position) {
        RecyclerView list = radio.get().findViewById(R.id.rv_home);
        list.scrollToPosition(position);
        idleFor(100);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idleFor(200);
    }

    /** The programme the player plays now: its title, the address given to the device, and playing. */
    private void assertPlaying(String title, int programme) {
        assertEquals(title, text(R.id.txtCurrentMusic));
        // The most recently created player is the one now playing.
        ShadowMediaPlayer player = media.get(media.size() - 1);
        // The address is built from the programme number, so a wrong row-to-programme mapping
        // fails here.
        assertEquals(DataSource.toDataSource(String.format(PROGRAMME, programme)), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        assertTrue(shown(R.id.btnPause));
    }

    /** Empties a collection of the stub server's store (until the next reset). */
    private static void emptyOnServer(String collection) throws Exception {
        // Follows the private fields running, store and db down to the JSON store, and replaces
        // the collection with an empty array.
        Object server = field(StubServer.class, null, "running");
        Object store = field(server.getClass(), server, "store");
        ((JsonObject) field(store.getClass(), store, "db")).add(collection, new JsonArray());
    }

    private static Object field(Class<?> type, Object owner, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    @Test
    public void homeEntryOpensTheProgrammeList() {
        RadioActivity activity = openRadio();
        assertEquals("Krishi Today", activity.getTitle().toString());
        RecyclerView list = activity.findViewById(R.id.rv_home);
        // The server serves ten programmes. The first request carries AppTest's DEVICE_ID and
        // start=1.
        assertEquals(10, list.getAdapter().getItemCount());
        String seen = texts(list);
        assertTrue(seen, seen.contains("कृषि समाचार") && seen.contains("किसानको कुरा"));
        assertTrue(!shown(R.id.tv_message));
        Map<String, String> sent = StubServer.requests("get_radio").get(0).params;
        assertEquals(DEVICE_ID, sent.get("device_id"));
        assertEquals("1", sent.get("start"));
    }

    @Test
    public void emptyListSaysNoData() throws Exception {
        emptyOnServer("radio");
        openRadio();
        assertEquals("No data available", text(R.id.tv_message));
        assertTrue(shown(R.id.tv_message));
    }

    @Test
    public void bannerShowsTheAdImage() {
        openRadio();
        ImageView banner = radio.get().findViewById(R.id.ads_view);
        // The banner's image arrives after the list, so the test waits for a drawable before
        // checking that the banner is visible.
        waitFor(() -> banner.getDrawable() != null);
        assertTrue(shown(R.id.ads_view));
        assertEquals(DEVICE_ID, StubServer.requests("get_ads").get(0).params.get("device_id"));
    }

    @Test
    public void bannerHidesWithoutAds() throws Exception {
        emptyOnServer("ads");
        openRadio();
        // With no ads the banner ends up hidden, so the test waits for that instead of asserting
        // at once.
        waitFor(() -> !shown(R.id.ads_view));
    }

    @Test
    public void rowPlaysItsProgrammeWithControlsAndProgress() {
        openRadio();
        // Row 1 plays programme 2.
        tapRow(1);
        assertPlaying("किसानको कुरा", 2);
        assertEquals("01:00", text(R.id.txtDuration));
        // Three seconds of clock time must advance the elapsed label to 00:03.
        idleFor(3000);
        waitFor(() -> text(R.id.txtCurrentDuration).equals("00:03"));

        click(R.id.btnPause);
        // Pausing keeps the same player, media.get(0), in the PAUSED state, and shows Play in
        // place of Pause.
        assertEquals(ShadowMediaPlayer.State.PAUSED, media.get(0).getState());
        assertTrue(shown(R.id.btnPlay) && !shown(R.id.btnPause));
        click(R.id.btnPlay);
        assertPlaying("किसानको कुरा", 2);

        // Next creates a new player for programme 3, releases the old one (END) and resets the
        // elapsed label to 00:00.
        click(R.id.btnNext);
        assertPlaying("बजार भाउ विश्लेषण", 3);
        assertEquals(ShadowMediaPlayer.State.END, media.get(0).getState());
        assertEquals("00:00", text(R.id.txtCurrentDuration));
        click(R.id.btnPrev);
        assertPlaying("किसानको कुरा", 2);

        // Destroying the screen releases the current player as well.
        radio.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, media.get(media.size() - 1).getState());
    }

    @Test
    public void nextAfterTheLastGoesToTheFirstAndPreviousStaysOnTheFirst() {
        openRadio();
        // Row 9 is the last programme. Next wraps round to programme 1.
        tapRow(9);
        assertPlaying("जलवायु र कृषि", 10);
        click(R.id.btnNext);
        assertPlaying("कृषि समाचार", 1);
        click(R.id.btnPrev);
        assertPlaying("कृषि समाचार", 1);
        // Previous on the first programme stays there without creating a player, so only two were
        // ever made.
        assertEquals(2, media.size());
    }

    @Test
    public void returningKeepsTheProgrammeLastPlayed() {
        openRadio();
        tapRow(0);
        click(R.id.btnNext);
        assertPlaying("किसानको कुरा", 2);
        // Pausing the screen pauses the current player. Resuming plays the same programme on the
        // same player, with no new one created.
        radio.pause();
        assertEquals(ShadowMediaPlayer.State.PAUSED, media.get(1).getState());
        radio.resume();
        idleFor(200);
        assertPlaying("किसानको कुरा", 2);
        assertEquals(2, media.size());
    }
}

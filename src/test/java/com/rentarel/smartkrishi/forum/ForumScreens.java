/*
 * Helpers the forum tests share, built on AppTest's start, nextStarted, waitFor and idleFor.
 * openForum enters from MainActivity's home_forum button and openQuestion from a tap on a list
 * row, and each returns its controller only after the screen's data has arrived. After every
 * interaction, idleFor lets queued work and rebinds run, so the next step reads settled views.
 */
package com.rentarel.smartkrishi.forum;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.rentarel.smartkrishi.AppTest;
import com.rentarel.smartkrishi.R;
import com.rentarel.smartkrishi.home.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the forum's tests share: the way in from the home screen, taps, scrolling and results. */
abstract class ForumScreens extends AppTest {

    static <T extends Activity> ActivityController<T> launch(Class<T> screen, Intent intent) {
        // setup takes the activity through create, start, resume and visible, so its views can be
        // clicked and laid out.
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** The home screen's forum entry, and the first page of questions. */
    static ActivityController<DiscussionForumActivity> openForum() {
        MainActivity main = start(MainActivity.class, new Intent());
        click(main.findViewById(R.id.home_forum));
        ActivityController<DiscussionForumActivity> forum = launch(DiscussionForumActivity.class,
                nextStarted(main, DiscussionForumActivity.class));
        // At least 20 questions means the first page has been bound.
        waitFor(() -> forum.get().questions.size() >= 20);
        return forum;
    }

    /** The question's detail, opened by a tap on its row in the list. */
    static ActivityController<DiscussionDetailActivity> openQuestion(DiscussionForumActivity forum, int position) {
        click(row(forum.rv_forum, position));
        ActivityController<DiscussionDetailActivity> detail = launch(DiscussionDetailActivity.class,
                nextStarted(forum, DiscussionDetailActivity.class));
        // replies is null until the first answer; endReached covers a thread with no replies,
        // where the size stays 0.
        waitFor(() -> detail.get().replies != null && (detail.get().adapter.endReached || detail.get().replies.size() > 0));
        return detail;
    }

    /** A click, and the moment after it in which the screen answers (and takes the next tap). */
    static void click(View view) {
        view.performClick();
        // The pause gives the click's work time to run and answer before the next tap.
        idleFor(100);
    }

    /** A finger's tap, delivered through the screen as the user's touch is. */
    static void tap(Activity screen, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The view's centre in window coordinates. A down and an up at the same point 50 ms apart
        // counts as a tap, not a drag.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idleFor(100);
    }

    /** The row at the adapter position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        // The holder exists only once its row is laid out. If the row is still off screen after
        // the pause, findViewHolderForAdapterPosition returns null and this line throws.
        list.scrollToPosition(position);
        idleFor(50);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void scrollToEnd(RecyclerView list) {
        // Going to the top first makes every call a fresh move to the last row, so repeated calls
        // each reach the end again.
        list.scrollToPosition(0);
        idleFor(50);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idleFor(50);
    }

    /** Hands the screen that was opened for a result its answer, as the system does when it closes. */
    static void returnResult(Activity opener, Intent opened, Activity closed) {
        // Delivers the closed screen's result code and intent to the opener against the intent it
        // started, then idles so the opener can reload.
        shadowOf(opener).receiveResult(opened, shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
        idleFor(100);
    }

    /** The one request the app sent to the path. */
    static StubServer.Recorded sent(String tail) {
        // Waits for at least one request, then insists on exactly one, so a duplicate send fails
        // the test.
        waitFor(() -> StubServer.requests(tail).size() > 0);
        List<StubServer.Recorded> requests = StubServer.requests(tail);
        assertEquals(1, requests.size());
        return requests.get(0);
    }
}

/*
 * Runnable that writes one elapsed-time value, captured when it is built, into the player view's
 * current-duration text as mm:ss.
 */
package com.example.jean.jcplayer.view;

import android.widget.TextView;

import com.example.jean.jcplayer.R;
import com.example.jean.jcplayer.general.TimeFormatter;

final class CurrentDurationUpdater implements Runnable {
    final JcPlayerView view;
    final int currentDuration;

    CurrentDurationUpdater(JcPlayerView view, int currentDuration) {
        this.view = view;
        this.currentDuration = currentDuration;
    }

    @Override
    public final void run() {
        TextView txtCurrentDuration = (TextView) this.view.findCachedViewById(R.id.txtCurrentDuration);
        // A null lookup result skips the update instead of throwing.
        if (txtCurrentDuration != null) {
            txtCurrentDuration.setText(TimeFormatter.formatTime(this.currentDuration));
        }

    }
}

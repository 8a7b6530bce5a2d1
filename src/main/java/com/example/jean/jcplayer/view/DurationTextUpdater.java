/*
 * Runnable that writes the total length of the track into the player view's duration text.
 */
package com.example.jean.jcplayer.view;

import android.widget.TextView;

import com.example.jean.jcplayer.R;
import com.example.jean.jcplayer.general.TimeFormatter;

final class DurationTextUpdater implements Runnable {
    final JcPlayerView view;
    final int duration;

    DurationTextUpdater(JcPlayerView view, int duration) {
        this.view = view;
        this.duration = duration;
    }

    @Override
    public final void run() {
        TextView txtDuration = (TextView) this.view.findCachedViewById(R.id.txtDuration);
        // The value is in milliseconds: 200000 shows as "03:20". A missing view skips the update.
        if (txtDuration != null) {
            txtDuration.setText(TimeFormatter.formatTime(this.duration));
        }

    }
}

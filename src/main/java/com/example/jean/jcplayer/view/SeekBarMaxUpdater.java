/*
 * Runnable that sets the seek bar's upper bound to a value captured when it is built, so later
 * progress values are scaled against it; a missing bar is skipped.
 */
package com.example.jean.jcplayer.view;

import android.widget.SeekBar;

import com.example.jean.jcplayer.R;

final class SeekBarMaxUpdater implements Runnable {
    final JcPlayerView view;
    final int max;

    SeekBarMaxUpdater(JcPlayerView view, int max) {
        this.view = view;
        this.max = max;
    }

    @Override
    public final void run() {
        SeekBar seekBar = (SeekBar) this.view.findCachedViewById(R.id.seekBar);
        if (seekBar != null) {
            seekBar.setMax(this.max);
        }

    }
}

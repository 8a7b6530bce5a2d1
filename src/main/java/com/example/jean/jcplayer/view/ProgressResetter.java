/*
 * Runnable that moves the player view's seek bar back to zero and does nothing if the bar cannot
 * be found.
 */
package com.example.jean.jcplayer.view;

import android.widget.SeekBar;

import com.example.jean.jcplayer.R;

final class ProgressResetter implements Runnable {
    final JcPlayerView view;

    ProgressResetter(JcPlayerView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        SeekBar seekBar = (SeekBar) this.view.findCachedViewById(R.id.seekBar);
        if (seekBar != null) {
            seekBar.setProgress(0);
        }

    }
}

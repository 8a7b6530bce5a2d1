/*
 * Runnable that moves the player view's seek bar to a progress value captured when it is built,
 * and ignores a missing bar.
 */
package com.example.jean.jcplayer.view;

import android.widget.SeekBar;

import com.example.jean.jcplayer.R;

final class SeekBarProgressUpdater implements Runnable {
    final JcPlayerView view;
    /**
     * Read on the bar's own scale, which the max set on the bar defines.
     */
    final int progress;

    SeekBarProgressUpdater(JcPlayerView view, int progress) {
        this.view = view;
        this.progress = progress;
    }

    @Override
    public final void run() {
        SeekBar seekBar = (SeekBar) this.view.findCachedViewById(R.id.seekBar);
        if (seekBar != null) {
            seekBar.setProgress(this.progress);
        }

    }
}

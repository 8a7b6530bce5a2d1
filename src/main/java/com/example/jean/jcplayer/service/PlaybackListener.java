/*
 * Callbacks a player uses to report lifecycle events; most pass the current JcStatus, errors pass
 * the Throwable, and reset passes nothing.
 */
package com.example.jean.jcplayer.service;

import com.example.jean.jcplayer.general.JcStatus;

public interface PlaybackListener {
    void onCompleted(JcStatus status);

    void onContinued(JcStatus status);

    void onError(Throwable error);

    void onPaused(JcStatus status);

    void onPlayerReset();

    void onPrepared(JcStatus status);

    void onStopped(JcStatus status);
}

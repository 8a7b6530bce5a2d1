/*
 * Background thread bound to one service that keeps pushing a CONTINUE status to that service's
 * status listener, then sleeps for a second. The loop condition is checked again before each pass,
 * so the thread ends within about a second after playback stops.
 */
package com.example.jean.jcplayer.service;

import com.example.jean.jcplayer.general.JcStatus;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProgressThread extends Thread {
    final JcPlayerService service;

    ProgressThread(JcPlayerService service) {
        super();
        this.service = service;
    }

    // Reports a CONTINUE status once per second while the service is playing.
    @Override
    public void run() {
        while (JcPlayerService.isPlaying(this.service)) {
            try {
                // The listener is fetched again on each pass, so one that is set or cleared during
                // playback takes effect on the next tick.
                Function1<JcStatus, Unit> listener = service.getStatusListener();
                if (listener != null) {
                    listener.invoke(JcPlayerService.updateStatus(service, service.getCurrentAudio(), JcStatus.PlayState.CONTINUE));
                }

                Thread.sleep(TimeUnit.SECONDS.toMillis(1L));
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

    }
}

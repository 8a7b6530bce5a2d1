package com.example.jean.jcplayer.service;

import android.media.MediaPlayer;

import com.example.jean.jcplayer.general.JcStatus;
import com.example.jean.jcplayer.model.JcAudio;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stand-in for the audio player library's player service (the library is served by no registry
 * here): plays one JcAudio at a time through android.media.MediaPlayer and reports to the events
 * listener; while playing, ProgressThread reports the position to the status listener every second.
 * The library runs it as a bound Service; here the player view owns it.
 */
public class JcPlayerService implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    private final PlaybackListener events;
    private MediaPlayer mediaPlayer;
    private JcAudio currentAudio;
    private volatile boolean prepared;
    private boolean paused;
    /** Read by ProgressThread. */
    private volatile boolean playing;
    private volatile Function1<JcStatus, Unit> statusListener;

    public JcPlayerService(PlaybackListener events) {
        this.events = events;
    }

    static boolean isPlaying(JcPlayerService service) {
        return service.playing;
    }

    /** The status of audio in the given state, with the player's duration and position once prepared. */
    static JcStatus updateStatus(JcPlayerService service, JcAudio audio, JcStatus.PlayState state) {
        JcStatus status = new JcStatus(audio, 0, 0, state);
        MediaPlayer player = service.mediaPlayer;
        if (player != null && service.prepared) {
            status.setDuration(player.getDuration());
            status.setPosition(player.getCurrentPosition());
        }
        return status;
    }

    public Function1<JcStatus, Unit> getStatusListener() {
        return statusListener;
    }

    public void setStatusListener(Function1<JcStatus, Unit> statusListener) {
        this.statusListener = statusListener;
    }

    public JcAudio getCurrentAudio() {
        return currentAudio;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isPrepared() {
        return prepared;
    }

    /** Streams audio; the audio already current continues if paused and is otherwise left as it is. */
    public void play(JcAudio audio) {
        if (mediaPlayer != null && isSame(audio, currentAudio)) {
            if (paused) continueAudio();
            return;
        }
        stop();
        currentAudio = audio;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        try {
            // Every audio is opened from its path; the library also plays raw-resource and asset
            // audios through their file descriptors.
            mediaPlayer.setDataSource(audio.getPath());
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            release();
            events.onError(e);
        }
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        prepared = true;
        if (paused) return;
        player.start();
        playing = true;
        events.onPrepared(updateStatus(this, currentAudio, JcStatus.PlayState.PLAY));
        new ProgressThread(this).start();
    }

    /** Pauses the audio, or keeps it from starting while it is still being prepared. */
    public void pause() {
        if (mediaPlayer == null || paused) return;
        if (playing) mediaPlayer.pause();
        playing = false;
        paused = true;
        events.onPaused(updateStatus(this, currentAudio, JcStatus.PlayState.PAUSE));
    }

    public void continueAudio() {
        if (!paused) return;
        paused = false;
        if (!prepared) return;
        mediaPlayer.start();
        playing = true;
        events.onContinued(updateStatus(this, currentAudio, JcStatus.PlayState.CONTINUE));
        new ProgressThread(this).start();
    }

    public void seekTo(int position) {
        if (prepared) mediaPlayer.seekTo(position);
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        // A finished audio starts again from its beginning when continued.
        playing = false;
        paused = true;
        events.onCompleted(updateStatus(this, currentAudio, JcStatus.PlayState.STOP));
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        String path = currentAudio.getPath();
        release();
        events.onError(new IOException("cannot play " + path + " (" + what + ", " + extra + ")"));
        return true;
    }

    /** Stops and releases the player; nothing is current afterwards. */
    public void stop() {
        if (mediaPlayer == null) return;
        JcStatus status = updateStatus(this, currentAudio, JcStatus.PlayState.STOP);
        release();
        events.onStopped(status);
    }

    private void release() {
        playing = false;
        paused = false;
        prepared = false;
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = null;
        currentAudio = null;
    }

    private static boolean isSame(JcAudio a, JcAudio b) {
        return a == b || (a != null && b != null && a.getPath().equals(b.getPath()));
    }
}

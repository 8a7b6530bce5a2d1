package com.example.jean.jcplayer.general;

import com.example.jean.jcplayer.model.JcAudio;

/**
 * Mutable snapshot of the current audio, its duration, position and play state passed to
 * listeners. Setters do no checks, so null audio or negative times are stored as given.
 */
public class JcStatus {
    private JcAudio audio;
    private long duration;
    private long position;
    private PlayState state;

    /**
     * Default initialization of a status.
     */
    public JcStatus() {
        // Starts with no audio, zero duration and position, and the PREPARING state.
        this(null, 0, 0, PlayState.PREPARING);
    }

    /**
     * Manual initialization of a status.
     * Contains the Audio object, state, duration of audio and current position.
     */
    public JcStatus(JcAudio audio, long duration, long position, PlayState state) {
        this.setAudio(audio);
        this.setDuration(duration);
        this.setPosition(position);
        this.setState(state);
    }

    /**
     * State of the current audio.
     */
    public enum PlayState {
        PLAY,
        PAUSE,
        STOP,
        CONTINUE,
        PREPARING
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public void setAudio(JcAudio audio) {
        this.audio = audio;
    }

    public void setState(PlayState state) {
        this.state = state;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public JcAudio getAudio() {
        return audio;
    }
}

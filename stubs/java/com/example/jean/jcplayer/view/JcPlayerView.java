package com.example.jean.jcplayer.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.jean.jcplayer.R;
import com.example.jean.jcplayer.general.JcStatus;
import com.example.jean.jcplayer.model.JcAudio;
import com.example.jean.jcplayer.service.JcPlayerService;
import com.example.jean.jcplayer.service.PlaybackListener;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * Stand-in for the audio player library's player view (the library is served by no registry here):
 * the current title, previous / play-pause / next over a playlist, a buffering spinner, and a seek
 * bar with elapsed and total time. Next after the last audio goes to the first; previous before the
 * first stays on it; a finished audio goes on to the next. Events are passed on to the listener.
 */
public class JcPlayerView extends LinearLayout implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener {

    private final SparseArray<View> views = new SparseArray<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final JcPlayerService service = new JcPlayerService(new Events());
    private List<JcAudio> playlist = new ArrayList<>();
    private PlaybackListener listener;

    public JcPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_jcplayer, this);
        for (int id : new int[]{R.id.btnPrev, R.id.btnPlay, R.id.btnPause, R.id.btnNext}) {
            findCachedViewById(id).setOnClickListener(this);
        }
        ((SeekBar) findCachedViewById(R.id.seekBar)).setOnSeekBarChangeListener(this);
        // Ticks come from ProgressThread, so the views are updated on the main thread.
        service.setStatusListener(status -> {
            mainHandler.post(new SeekBarProgressUpdater(this, (int) status.getPosition()));
            mainHandler.post(new CurrentDurationUpdater(this, (int) status.getPosition()));
            return Unit.INSTANCE;
        });
        updateControls();
    }

    View findCachedViewById(int id) {
        View view = views.get(id);
        if (view == null) {
            view = findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    public void setJcPlayerManagerListener(PlaybackListener listener) {
        this.listener = listener;
    }

    /** Takes the playlist; nothing plays until an audio is chosen or play is pressed. */
    public void initPlaylist(List<JcAudio> playlist, PlaybackListener listener) {
        this.playlist = playlist;
        this.listener = listener;
        updateControls();
    }

    /** Plays the audio; the one already current continues if paused and otherwise goes on as it is. */
    public void playAudio(JcAudio audio) {
        service.play(audio);
        if (service.getCurrentAudio() != null) {
            new TextSetter((TextView) findCachedViewById(R.id.txtCurrentMusic), audio.getTitle()).run();
        }
        updateControls();
    }

    public void pause() {
        service.pause();
        updateControls();
    }

    /**
     * Private here, while the library's view offers next and previous to its callers.
     */
    private void next() {
        if (playlist.isEmpty()) return;
        int i = playlist.indexOf(service.getCurrentAudio());
        playAudio(playlist.get(i + 1 < playlist.size() ? i + 1 : 0));
    }

    private void previous() {
        if (playlist.isEmpty()) return;
        int i = playlist.indexOf(service.getCurrentAudio());
        playAudio(playlist.get(i > 0 ? i - 1 : 0));
    }

    /** Stops and releases the player. */
    public void kill() {
        service.stop();
        if (listener != null) listener.onPlayerReset();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnPause) {
            pause();
        } else if (id == R.id.btnNext) {
            next();
        } else if (id == R.id.btnPrev) {
            previous();
        } else if (service.getCurrentAudio() != null) {
            service.continueAudio();
            updateControls();
        } else if (!playlist.isEmpty()) {
            playAudio(playlist.get(0));
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) service.seekTo(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /** The spinner while the audio is prepared, then pause while it plays, play otherwise. */
    private void updateControls() {
        boolean buffering = service.getCurrentAudio() != null && !service.isPrepared() && !service.isPaused();
        boolean playing = service.isPlaying();
        findCachedViewById(R.id.progressBarPlayer).setVisibility(buffering ? VISIBLE : GONE);
        findCachedViewById(R.id.btnPause).setVisibility(!buffering && playing ? VISIBLE : GONE);
        findCachedViewById(R.id.btnPlay).setVisibility(!buffering && !playing ? VISIBLE : GONE);
    }

    private void reset() {
        new ProgressResetter(this).run();
        String zero = getContext().getString(R.string.play_initial_time);
        new TextSetter((TextView) findCachedViewById(R.id.txtCurrentDuration), zero).run();
        new TextSetter((TextView) findCachedViewById(R.id.txtDuration), zero).run();
    }

    /** The service's events, on the main thread: the views follow, then the listener hears. */
    private class Events implements PlaybackListener {
        @Override
        public void onPrepared(JcStatus status) {
            new SeekBarMaxUpdater(JcPlayerView.this, (int) status.getDuration()).run();
            new DurationTextUpdater(JcPlayerView.this, (int) status.getDuration()).run();
            updateControls();
            if (listener != null) listener.onPrepared(status);
        }

        @Override
        public void onPaused(JcStatus status) {
            updateControls();
            if (listener != null) listener.onPaused(status);
        }

        @Override
        public void onContinued(JcStatus status) {
            updateControls();
            if (listener != null) listener.onContinued(status);
        }

        @Override
        public void onCompleted(JcStatus status) {
            if (listener != null) listener.onCompleted(status);
            next();
        }

        @Override
        public void onStopped(JcStatus status) {
            reset();
            updateControls();
            if (listener != null) listener.onStopped(status);
        }

        @Override
        public void onError(Throwable error) {
            reset();
            updateControls();
            if (listener != null) listener.onError(error);
        }

        @Override
        public void onPlayerReset() {
        }
    }
}

// Stand-in for the media engine.
package org.telegram.ui.tools.dex_tv;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Listeners here only ever get onPlayerError; state changes are never reported, so callers see
 * them only through getPlaybackState.
 */
public class Player {
    public static final int STATE_IDLE = 1, STATE_BUFFERING = 2, STATE_READY = 3, STATE_ENDED = 4;

    private final Context context;
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final List<PlayerEvents.PlayerEventListener> listeners = new ArrayList<>();
    private VideoListener videoListener;
    private int state = STATE_IDLE;
    private boolean playWhenReady, started, reporting;

    Player(Context context) {
        this.context = context;
        mediaPlayer.setOnPreparedListener(mp -> {
            if (state != STATE_BUFFERING) return;
            state = STATE_READY;
            setPlayWhenReady(playWhenReady);
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            started = false;
            state = STATE_ENDED;
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            fail(new PlaybackError("MediaPlayer error " + what + "/" + extra, null));
            return true;
        });
        mediaPlayer.setOnVideoSizeChangedListener((mp, w, h) -> {
            // Rotation is always 0 and pixel ratio 1; the other VideoListener callbacks are never
            // made.
            if (videoListener != null) videoListener.onVideoSizeChanged(w, h, 0, 1f);
        });
    }

    public void prepare(MediaSource source) {
        mediaPlayer.reset();
        state = STATE_IDLE;
        started = false;
        try {
            mediaPlayer.setDataSource(context, source.uri, Collections.singletonMap("User-Agent", source.factory.userAgent));
            mediaPlayer.setLooping(source.looping);
            mediaPlayer.prepareAsync();
            state = STATE_BUFFERING;
        } catch (Exception e) {
            fail(new PlaybackError(e.toString(), e));
        }
    }

    public void setPlayWhenReady(boolean play) {
        playWhenReady = play;
        if (play && ready() && !started) {
            mediaPlayer.start();
            started = true;
            state = STATE_READY;
        } else if (!play && started) {
            mediaPlayer.pause();
            started = false;
        }
    }

    public void stop() {
        if (ready()) mediaPlayer.stop();
        else if (state == STATE_BUFFERING) mediaPlayer.reset();
        state = STATE_IDLE;
        started = false;
    }

    // Ignored unless prepared.
    public void seekTo(long positionMs) {
        if (ready()) mediaPlayer.seekTo((int) positionMs);
    }

    public void release() {
        mediaPlayer.release();
        state = STATE_IDLE;
        started = false;
    }

    public int getPlaybackState() {
        return state;
    }

    public void addListener(PlayerEvents.PlayerEventListener listener) {
        listeners.add(listener);
    }

    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    void setDisplay(SurfaceHolder h) {
        mediaPlayer.setDisplay(h);
    }

    private boolean ready() {
        return state == STATE_READY || state == STATE_ENDED;
    }

    // Not re-entered when a listener's own prepare fails at once.
    private void fail(PlaybackError error) {
        state = STATE_IDLE;
        started = false;
        if (reporting) return;
        reporting = true;
        try {
            for (PlayerEvents.PlayerEventListener l : new ArrayList<>(listeners)) l.onPlayerError(error);
        } finally {
            reporting = false;
        }
    }
}

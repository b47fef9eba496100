/* Stand-in for ExoPlayer (com.google.android.exoplayer:exoplayer 2.9/2.10), which the registry does not serve: only the members the project calls. */
package com.google.android.exoplayer2;

import android.net.Uri;
import android.os.SystemClock;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * A player that decodes nothing: it holds the media it is given, play/pause state, position
 * (advancing with the clock while playing), volume, and tells its listeners of state changes.
 */
public class SimpleExoPlayer implements Player {
    private final CopyOnWriteArraySet<EventListener> listeners = new CopyOnWriteArraySet<>();
    private Uri media;
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private long positionMs;
    private long positionSetAt;
    /**
     * Unknown duration is -1 here, where ExoPlayer reports C.TIME_UNSET.
     */
    private long durationMs = -1;
    private float volume = 1f;

    /**
     * Preparing goes straight to STATE_READY and tells listeners at once; ExoPlayer's prepare
     * takes a MediaSource and reaches STATE_READY only after buffering.
     */
    public void prepare(Uri media) {
        this.media = media;
        setState(STATE_READY);
    }

    public Uri getMedia() {
        return media;
    }

    public void setDuration(long durationMs) {
        this.durationMs = durationMs;
    }

    private void setState(int state) {
        playbackState = state;
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        positionMs = getCurrentPosition();
        positionSetAt = SystemClock.elapsedRealtime();
        this.playWhenReady = playWhenReady;
        setState(playbackState);
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void seekTo(long positionMs) {
        this.positionMs = Math.max(0, positionMs);
        positionSetAt = SystemClock.elapsedRealtime();
    }

    @Override
    public long getCurrentPosition() {
        long position = positionMs;
        if (playWhenReady && playbackState == STATE_READY) {
            position += SystemClock.elapsedRealtime() - positionSetAt;
        }
        return durationMs >= 0 ? Math.min(position, durationMs) : position;
    }

    @Override
    public long getBufferedPosition() {
        // No media is loaded ahead, so the buffered position equals the current one.
        return getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return durationMs;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public float getVolume() {
        return volume;
    }

    @Override
    public void release() {
        playWhenReady = false;
        media = null;
        setState(STATE_IDLE);
        listeners.clear();
    }
}

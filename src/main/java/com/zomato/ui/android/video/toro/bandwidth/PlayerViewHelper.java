/*
 * Owns at most one SimpleExoPlayer at a time. ensurePlayer creates it on the first play, on a seek
 * or on an eager attach, links it to the target's PlayerView and positions it at the saved resume
 * point. A private PlaybackInfo holds that resume point: attach copies values into it, pause, seek
 * and release refresh it from the player, and getPlaybackInfo hands out copies. The helper listens
 * to its own player and relays state changes and errors to each registered listener. After
 * release, the next call that needs a player builds a fresh one that resumes where the last one
 * stopped.
 */
package com.zomato.ui.android.video.toro.bandwidth;

import android.net.Uri;
import android.view.View;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.zomato.ui.android.video.toro.PlayableView;
import com.zomato.ui.android.video.toro.exoplayer.Playable;
import com.zomato.ui.android.video.toro.media.PlaybackInfo;
import com.zomato.ui.android.video.toro.widget.Container;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Plays one media item in a target's player view: attaches a player to the view, resumes from the
 * playback info it is given, and reports the player's state to its listeners.
 */
public class PlayerViewHelper implements Player.EventListener {

    protected final PlayableView target;
    protected final Uri uri;
    protected final String cacheKey;
    protected final PlayerCreator creator;

    /**
     * Copy-on-write, so relaying iterates a snapshot and a listener may add or remove listeners
     * inside a callback; a listener added twice is held once.
     */
    private final CopyOnWriteArraySet<Playable.ToroPlayerCallbackListener> listeners = new CopyOnWriteArraySet<>();
    /**
     * Never handed out directly; callers only receive copies of it.
     */
    private final PlaybackInfo playbackInfo = new PlaybackInfo();
    private SimpleExoPlayer player;
    private Container container;
    private boolean started;
    /**
     * Kept apart from the player so that a volume set before the player exists is applied when
     * ensurePlayer builds it.
     */
    private float volume = 1f;

    public PlayerViewHelper(PlayableView target, Uri uri, String cacheKey, PlayerCreator creator) {
        this.target = target;
        this.uri = uri;
        this.cacheKey = cacheKey;
        this.creator = creator;
    }

    private SimpleExoPlayer ensurePlayer() {
        // Only the first call after construction or release builds a player; later calls return
        // the same one.
        if (player == null) {
            player = new SimpleExoPlayer();
            player.addListener(this);
            player.setVolume(volume);
            View view = target == null ? null : target.getPlayerView();
            if (view instanceof PlayerView) {
                ((PlayerView) view).setPlayer(player);
            }
            player.prepare(uri);
            // Seeks only when a resume position has been set; TIME_UNSET means no seek.
            if (playbackInfo.getResumePosition() != PlaybackInfo.TIME_UNSET) {
                player.seekTo(playbackInfo.getResumePosition());
            }
        }
        return player;
    }

    /** Takes the container and the info to resume from, and readies the player. */
    public void attach(Container container, PlaybackInfo info, boolean prepareNow) {
        this.container = container;
        // A null info leaves the current resume point as it is.
        if (info != null) {
            playbackInfo.setResumeWindow(info.getResumeWindow());
            playbackInfo.setResumePosition(info.getResumePosition());
        }
        // With prepareNow false, the player is built later by the first play or seek.
        if (prepareNow) {
            ensurePlayer();
        }
    }

    public void start(Container container, PlaybackInfo info, boolean prepareNow) {
        attach(container, info, prepareNow);
    }

    public Container getContainer() {
        return container;
    }

    public void onStart() {
        started = true;
        play();
    }

    public void onStop() {
        started = false;
        pause();
    }

    public boolean isStarted() {
        return started;
    }

    public void play() {
        ensurePlayer().setPlayWhenReady(true);
    }

    public void pause() {
        // Without a player this does nothing and the resume point stays unchanged.
        if (player != null) {
            player.setPlayWhenReady(false);
            updatePlaybackInfo();
        }
    }

    public boolean isPlaying() {
        return player != null && player.getPlayWhenReady();
    }

    public void seekTo(long positionMs) {
        ensurePlayer().seekTo(positionMs);
        updatePlaybackInfo();
    }

    public long getDuration() {
        // ExoPlayer reports an unknown duration as a negative constant, so it is clamped to 0.
        return player == null ? 0L : Math.max(0L, player.getDuration());
    }

    public long getBufferedPosition() {
        return player == null ? 0L : player.getBufferedPosition();
    }

    public void setVolume(float volume) {
        this.volume = volume;
        if (player != null) {
            player.setVolume(volume);
        }
    }

    public float getVolume() {
        return volume;
    }

    public void setMuted(boolean muted) {
        // Unmuting always sets volume 1, whatever volume was set before muting.
        setVolume(muted ? 0f : 1f);
    }

    public void addListener(Playable.ToroPlayerCallbackListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(Playable.ToroPlayerCallbackListener listener) {
        listeners.remove(listener);
    }

    private void updatePlaybackInfo() {
        if (player != null) {
            // The window is always 0 because the player is prepared with a single uri.
            playbackInfo.setResumeWindow(0);
            playbackInfo.setResumePosition(player.getCurrentPosition());
        }
    }

    /** Where the player is now, as a copy. */
    public PlaybackInfo getPlaybackInfo() {
        updatePlaybackInfo();
        return new PlaybackInfo(playbackInfo);
    }

    public PlaybackInfo getLatestPlaybackInfo() {
        return getPlaybackInfo();
    }

    public void release() {
        if (player != null) {
            // The position is saved before the player goes, so a later ensurePlayer seeks back to
            // it.
            updatePlaybackInfo();
            View view = target == null ? null : target.getPlayerView();
            // The view is cleared only if it still shows this player, so a view already given
            // another player keeps it.
            if (view instanceof PlayerView && ((PlayerView) view).getPlayer() == player) {
                ((PlayerView) view).setPlayer(null);
            }
            player.removeListener(this);
            player.release();
            player = null;
        }
        // Reset even when no player existed, so isStarted is false and getContainer is null after
        // any release.
        started = false;
        container = null;
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        for (Playable.ToroPlayerCallbackListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
            // Each listener gets the raw state first, then onPlayerReady for READY or onPlayerIdle
            // for IDLE; buffering and ended get only the raw call.
            if (playbackState == Player.STATE_READY) {
                listener.onPlayerReady();
            } else if (playbackState == Player.STATE_IDLE) {
                listener.onPlayerIdle(playbackState);
            }
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        for (Playable.ToroPlayerCallbackListener listener : listeners) {
            listener.onPlayerError(error);
        }
    }
}

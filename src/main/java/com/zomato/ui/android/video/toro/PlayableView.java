package com.zomato.ui.android.video.toro;

import android.view.View;

import com.zomato.ui.android.video.toro.media.PlaybackInfo;
import com.zomato.ui.android.video.toro.widget.Container;

/**
 * A view holder (or view) that a {@link Container} can play: it owns a player view, is prepared
 * with the info to resume from, and plays or pauses when the container selects it.
 */
public interface PlayableView {

    View getPlayerView();

    PlaybackInfo getCurrentPlaybackInfo();

    void prepare(Container container, PlaybackInfo playbackInfo);

    void play();

    void pause();

    boolean isPlaying();

    void release();

    /** Whether prepare has been called since the last release; players that do not track it are prepared each time. */
    default boolean isPrepared() {
        // With the default false, the container prepares the player every time.
        return false;
    }

    /** The adapter position of this player in its container. */
    int getPlayerOrder();

    void attachToContainer(Container container);

    /** Whether enough of the player view shows for it to play. */
    default boolean wantsToPlay() {
        View view = getPlayerView();
        // Plays once at least 65% shows; for example a 100×200 view with 100×130 visible (0.65)
        // qualifies. A view without a parent never wants to play.
        return view != null && VisibilityUtils.playerVisibleArea(this, view.getParent()) >= 0.65f;
    }
}

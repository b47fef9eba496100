package com.zomato.ui.android.video.toro.widget;

import com.zomato.ui.android.video.toro.PlayableView;

/** Whether a player can be (re)played now: it has a view, attached to a window. */
public final class PlayableChecker {

    private PlayableChecker() {
    }

    public static boolean isPlayable(PlayableView player) {
        // A null player, a null view, or a view not attached to a window all count as not
        // playable.
        return player != null && player.getPlayerView() != null
                && player.getPlayerView().isAttachedToWindow();
    }
}

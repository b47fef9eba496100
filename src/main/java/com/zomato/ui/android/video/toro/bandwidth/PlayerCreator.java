package com.zomato.ui.android.video.toro.bandwidth;

import com.google.android.exoplayer2.RenderersFactory;

/** Makes what a player of a given {@link PlayerConfig} renders with. */
public interface PlayerCreator {

    /**
     * Returns the renderers factory that a player of this config is built with.
     */
    RenderersFactory createPlayer(PlayerConfig config);
}

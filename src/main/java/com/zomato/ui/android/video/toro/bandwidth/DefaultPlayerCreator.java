/*
 * Builds a DefaultRenderersFactory from its manager's context and the extension renderer mode of
 * the config handed to createPlayer.
 */
package com.zomato.ui.android.video.toro.bandwidth;

import android.content.Context;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.RenderersFactory;

/** Creates the default renderers for its manager's context. */
public class DefaultPlayerCreator implements PlayerCreator {

    private final BasePlaybackManager manager;
    private final PlayerConfig config;

    public DefaultPlayerCreator(BasePlaybackManager manager, PlayerConfig config) {
        this.manager = manager;
        this.config = config;
    }

    /**
     * Read through the manager on each call rather than stored here.
     */
    public Context getContext() {
        return manager.getContext();
    }

    public PlayerConfig getConfig() {
        return config;
    }

    @Override
    public RenderersFactory createPlayer(PlayerConfig config) {
        // The config argument, not the stored config field, decides the renderer mode.
        return new DefaultRenderersFactory(getContext(), null, config.getExtensionRendererMode());
    }
}

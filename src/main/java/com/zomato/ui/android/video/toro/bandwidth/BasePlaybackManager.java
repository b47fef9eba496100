/*
 * Keeps a context and a default config with extension renderers off. It builds one
 * DefaultPlayerCreator bound to itself and that config on first request, and returns that same
 * creator on later calls.
 */
package com.zomato.ui.android.video.toro.bandwidth;

import android.content.Context;

import com.google.android.exoplayer2.DefaultRenderersFactory;

/** Holds the context players are made in, the default config and the player creator for it. */
public class BasePlaybackManager {

    private final Context context;
    private final PlayerConfig defaultConfig =
            new PlayerConfig(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF);
    private PlayerCreator defaultPlayer;

    protected BasePlaybackManager(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public PlayerConfig getDefaultConfig() {
        return defaultConfig;
    }

    public PlayerCreator getDefaultPlayer() {
        // Built on the first call and reused afterwards, so every caller gets the same creator.
        if (defaultPlayer == null) {
            defaultPlayer = new DefaultPlayerCreator(this, defaultConfig);
        }
        return defaultPlayer;
    }
}

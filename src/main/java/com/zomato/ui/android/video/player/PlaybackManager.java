/*
 * Process-wide singleton that hands out player creators and caches one ExoPlayable for each config
 * it has seen. getInstance keeps only the application context, so no activity is held. getPlayer
 * looks up, or lazily creates, the creator for the current default config.
 */
package com.zomato.ui.android.video.player;

import android.content.Context;

import com.zomato.ui.android.video.toro.bandwidth.BasePlaybackManager;
import com.zomato.ui.android.video.toro.bandwidth.PlayerConfig;
import com.zomato.ui.android.video.toro.bandwidth.PlayerCreator;

import java.util.HashMap;
import java.util.Map;

/**
 * Singleton extending {@link BasePlaybackManager} that keeps one {@link PlayerCreator}
 * per {@link PlayerConfig}.
 * <br>
 *
 * <p>Use: </p>
 * <p><code>
 * PlaybackManager.getInstance(context).getPlayer(); // the player for the default config
 * </code></p>
 *
 */
public final class PlaybackManager extends BasePlaybackManager {

    private final Map<PlayerConfig, PlayerCreator> playerByContainer = new HashMap<>();

    private PlaybackManager(Context context) {
        super(context);
    }

    private static volatile PlaybackManager instance;

    /**
     * Double-checked locking on the volatile field builds the instance once; the context passed to
     * any later call is ignored.
     */
    public static PlaybackManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PlaybackManager.class) {
                if (instance == null) {
                    instance = new PlaybackManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public final PlayerCreator getPlayer() {

        PlayerConfig container = getDefaultConfig();

        // The lookup relies on PlayerConfig's equals and hashCode, so an equal default config gets
        // the same creator back.
        PlayerCreator player = playerByContainer.get(container);

        if (player == null) {
            player = new ExoPlayable(this, container);
            playerByContainer.put(container, player);
        }

        return player;
    }
}

package com.zomato.ui.android.video.player;

import com.zomato.ui.android.video.toro.bandwidth.PlayerCreator;

/**
 * Extension point over {@link PlayerCreator}
 */
public interface PlayerListener extends PlayerCreator {
}

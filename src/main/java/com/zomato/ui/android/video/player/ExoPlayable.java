/*
 * Player creator whose renderers come from an ExoRendererFactory built with the context that
 * DefaultPlayerCreator's getContext supplies; PlaybackManager creates one for each config.
 */
package com.zomato.ui.android.video.player;

import com.google.android.exoplayer2.RenderersFactory;
import com.zomato.ui.android.video.toro.bandwidth.BasePlaybackManager;
import com.zomato.ui.android.video.toro.bandwidth.DefaultPlayerCreator;
import com.zomato.ui.android.video.toro.bandwidth.PlayerConfig;

/**
 * Simple implementation extending {@link DefaultPlayerCreator} that uses
 * {@link ExoRendererFactory} for its renderers
 */
public class ExoPlayable extends DefaultPlayerCreator {
  /**
   * Package-private, so only classes in this package, such as PlaybackManager, construct it.
   */
  ExoPlayable(BasePlaybackManager manager, PlayerConfig config) {
    super(manager, config);
  }

  @Override
  public RenderersFactory createPlayer(PlayerConfig config) {
    return new ExoRendererFactory(getContext());
  }
}

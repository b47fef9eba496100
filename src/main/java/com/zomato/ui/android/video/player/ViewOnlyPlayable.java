/*
 * Adapts a plain View to PlayableView for code that only reads the view. VideoPlayer.Builder and
 * initHelper, for example, call only getPlayerView on their target. Every other method throws a
 * RuntimeException naming this class, so any container-driven call fails at once.
 */
package com.zomato.ui.android.video.player;

import android.view.View;

import com.zomato.ui.android.video.toro.PlayableView;
import com.zomato.ui.android.video.toro.media.PlaybackInfo;
import com.zomato.ui.android.video.toro.widget.Container;

/**
 *
 * Wraps a plain {@link View}; only {@link #getPlayerView()} is supported.
 *
 * This class should never be used with Container.java
 *
 */
public class ViewOnlyPlayable implements PlayableView {

  /**
   * The simple class name, used only to build the exception messages.
   */
  private static final String tag = ViewOnlyPlayable.class.getSimpleName();

  private View view;

  public ViewOnlyPlayable(View view) {
    this.view = view;
  }

  @Override
  public View getPlayerView() {
    return view;
  }

  @Override
  public PlaybackInfo getCurrentPlaybackInfo() {
    // The same message is thrown from every override below; this class keeps no playback state.
    throw new RuntimeException("Do not use " + tag + " with Toro's Container.java");
  }

  @Override
  public void prepare(Container container, PlaybackInfo playbackInfo) {
    throw new RuntimeException("Do not use " + tag + " with Toro's Container.java");
  }

  @Override
  public void play() {
    throw new RuntimeException("Do not use " + tag + " with Toro's Container.java");
  }

  @Override
  public void pause() {
    throw new RuntimeException("Do not use " + tag + " with Toro's Container.java");
  }

  @Override
  public boolean isPlaying() {
    throw new RuntimeException("Do not use " + tag + " with Toro's Container.java");
  }

  @Override
  public void release() {
    throw new RuntimeException("Do not use " + tag + " with Toro's Container.java");
  }

  @Override
  public boolean isPrepared() {
    throw new RuntimeException("Do not use " + tag + " with Toro's Container.java");
  }

  @Override
  public int getPlayerOrder() {
    throw new RuntimeException("Do not use " + tag + " with Toro's Container.java");
  }

  @Override
  public void attachToContainer(Container container) {
    throw new RuntimeException("Do not use " + tag + " with Toro's Container.java");
  }
}

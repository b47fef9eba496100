package com.library.zomato.chat.reactpackage;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.views.scroll.ReactScrollView;
import com.facebook.react.views.scroll.ReactScrollViewManager;

/**
 * ReactScrollViewManager that creates a custom scroll view instead of ReactScrollView.
 */
class ZomatoReactScollViewManager extends ReactScrollViewManager {
  /**
   * Returning the subclass here makes every scroll view this manager creates use the flipped-fling
   * handling.
   */
  @Override
  public ReactScrollView createViewInstance(ThemedReactContext reactContext) {
    // Package-private, so only this package's React package can register it.
    return new FixedFlingReactScrollView(reactContext);
  }
}

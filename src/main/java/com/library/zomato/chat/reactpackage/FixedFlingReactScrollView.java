package com.library.zomato.chat.reactpackage;

import android.os.Build;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.views.scroll.ReactScrollView;

/**
 * Scroll view that, when flipped vertically (negative scale Y) on Android 9 and later,
 * flings in the direction of the last tracked scroll.
 */
class FixedFlingReactScrollView extends ReactScrollView {
  /**
   * Records scroll positions so fling can read the direction of recent movement.
   */
  private final com.facebook.react.views.scroll.OnScrollDispatchHelper scrollTracker = new com.facebook.react.views.scroll.OnScrollDispatchHelper();

  public FixedFlingReactScrollView(ReactContext reactContext) {
    super(reactContext);
  }

  /**
   * Calls super first so React's own scroll events still fire before the position is recorded.
   */
  @Override
  protected void onScrollChanged(int x, int y, int oldX, int oldY) {
    super.onScrollChanged(x, y, oldX, oldY);
    scrollTracker.onScrollChanged(x, y);
  }
  @Override
  public void fling(int velocityY) {
    // Only for vertically mirrored views (negative scaleY) on API 28 and above; all other cases
    // pass velocityY through unchanged.
    if (getScaleY() < 0 && Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
      // Flipped view: take the fling direction from the tracked scroll velocity
      float scrollVelocity = scrollTracker.getYFlingVelocity();
      // Keeps the speed but takes the sign from the tracked scroll, e.g. velocityY 1200 with a
      // negative tracked velocity gives -1200. A tracked velocity of 0 gives 0, so there is no
      // fling.
      velocityY = (int) (Math.abs(velocityY) * Math.signum(scrollVelocity));
    }
    super.fling(velocityY);
  }
}

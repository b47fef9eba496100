/*
 * Frame layout that reports each touch event to an optional drag listener before dispatching it
 * normally, so observers see map drags without consuming them.
 */
package com.library.zomato.ordering.crystal.view;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapTouchWrapper extends FrameLayout {

  private DragListener dragListener;

  public MapTouchWrapper(Context context) {
    super(context);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    if (dragListener != null) {
      dragListener.onDrag(ev);
    }
    // The listener has no effect on the returned value, so children still receive and may consume
    // the event.
    return super.dispatchTouchEvent(ev);
  }

  public void setOnDragListener(DragListener listener) {
    this.dragListener = listener;
  }

  public interface DragListener {
    void onDrag(MotionEvent event);
  }
}

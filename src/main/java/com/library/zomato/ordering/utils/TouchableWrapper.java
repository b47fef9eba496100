/*
 * Tracks whether a finger is down and, on each down and up, asks a listener whether to swallow the
 * event before children see it. The listener gets null, and its boolean return decides: true stops
 * dispatch to the children, false lets super.dispatchTouchEvent run.
 */
package com.library.zomato.ordering.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class TouchableWrapper extends FrameLayout {
    /**
     * Set true on ACTION_DOWN and false on ACTION_UP; cancel and move events leave it unchanged.
     */
    public boolean touching;
    private TouchChangeListener touchChangeListener;

    public TouchableWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TouchableWrapper(Context context) {
        super(context);
    }

    public TouchableWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchChangeListener(TouchChangeListener touchChangeListener) {
        this.touchChangeListener = touchChangeListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Stays false for any action other than down or up, or with no listener, so those events
        // always reach the children.
        boolean isTouchEventConsumedByOverlayView = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                if (touchChangeListener != null) {
                    isTouchEventConsumedByOverlayView = touchChangeListener.onTouchChanged(null);
                }
                break;
            case MotionEvent.ACTION_UP:
                touching = false;
                if (touchChangeListener != null) {
                    isTouchEventConsumedByOverlayView = touchChangeListener.onTouchChanged(null);
                }
                break;
        }
        // Event should be passed to child view only when event is not consumed by overlay
        return isTouchEventConsumedByOverlayView || super.dispatchTouchEvent(ev);
    }
}

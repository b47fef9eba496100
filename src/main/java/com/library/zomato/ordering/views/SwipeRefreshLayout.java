/*
 * Extends the androidx SwipeRefreshLayout so that a sideways drag does not start a refresh and
 * argument errors from touch handling do not escape. Both constructors read the touch slop from
 * ViewConfiguration. onInterceptTouchEvent records the x position of the down event. Once a move
 * drifts farther than the slop horizontally, it returns false for the rest of that gesture.
 */
package com.library.zomato.ordering.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class SwipeRefreshLayout extends androidx.swiperefreshlayout.widget.SwipeRefreshLayout {

    private int touchSlop;
    private float prevX;
    private boolean isScrolling;

    public SwipeRefreshLayout(Context context) {
        super(context);
        initTouchSlop(context);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchSlop(context);
    }

    private void initTouchSlop(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // Argument errors raised by the base implementation are swallowed and the event is consumed.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            Math.round(event.getX());
            Math.round(event.getY());
            return super.onTouchEvent(event);
        } catch (IllegalArgumentException e) {
            return true;
        }

    }


    // Horizontal drags beyond the touch slop are left to the children.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                prevX = MotionEvent.obtain(ev).getX();
                // Reset on each down so a new gesture starts unlocked.
                isScrolling = false;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                float x = ev.getX();
                float xDiff = Math.abs(x - prevX);
                // Example: with a slop of 16 px, a move 20 px sideways sets isScrolling. Every
                // later move in the gesture then skips the base check, even if the finger comes
                // back.
                if (isScrolling || xDiff > touchSlop) {
                    isScrolling = true;
                    return false;
                }
            }
        }
        // Down events, small moves and all other actions go through the base interception logic.
        return super.onInterceptTouchEvent(ev);
    }
}

/*
 * Lets the user drag a child straight down and reports the drag to a SwipeDismissListener, either
 * dismissing or springing back on release. Touches go through ViewDragHelper, which the layout
 * feeds from both intercept and touch events. Settling animation is driven by computeScroll until
 * the helper finishes. The listener is optional; with none set, dragging and snapping back still
 * work.
 */
package com.zomato.library.mediakit.photos.photodetails;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

public class SwipeDismissLayout extends FrameLayout {

    private SwipeDismissListener callback;
    private ViewDragHelper dragHelper;
    private int minFlingVelocity;

    public SwipeDismissLayout(Context context) {
        super(context);
    }

    public SwipeDismissLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A sensitivity of 0.125 makes ViewDragHelper's touch slop eight times larger, so a drag
        // starts only after clear movement and small jitters still reach the children.
        dragHelper = ViewDragHelper.create(this, 0.125f, new SwipeDragCallback());
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    public SwipeDismissLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SwipeDismissLayout(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture flowing to the drag helper after it takes
        // over.
        return true;
    }

    @Override
    public void computeScroll() {
        // keep settling until the drag helper is done
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public void setCallback(SwipeDismissListener callback) {
        this.callback = callback;
    }

    public class SwipeDragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Any child may be captured, so the drag and release callbacks below run with this
            // callback.
            return true;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // Zero range plus the horizontal clamp below pin the child horizontally, leaving
            // horizontal swipes to the children.
            return 0;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return 0;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Clamping at 0 allows downward drags only; an upward drag stops at the original
            // position.
            return Math.max(0, top);
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            // Full height as range lets the helper scale settle duration against the layout size.
            return getHeight();
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            if (callback != null) {
                callback.onDragStart();
            }
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            if (callback != null) {
                // Progress is the drag fraction of the height, e.g. top 300 in a 1200 px layout
                // gives 0.25.
                callback.onDragProgress((float) top / getHeight());
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xVel, float yVel) {
            // a fast downward fling needs less distance to dismiss
            int endLimit =
                    yVel > minFlingVelocity ? getHeight() / 6 : getHeight() / 3;
            if (releasedChild.getTop() > endLimit) {
                if (callback != null) {
                    callback.onDismiss();
                }
            } else {
                if (callback != null) {
                    callback.onDragCancel();
                }
                // Starts the snap-back animation; invalidate triggers computeScroll, which keeps
                // it running.
                dragHelper.settleCapturedViewAt(0, 0);
                invalidate();
            }
        }
    }

    public interface SwipeDismissListener {

        void onDragStart();

        void onDragProgress(float progress);

        void onDragCancel();

        void onDismiss();
    }
}

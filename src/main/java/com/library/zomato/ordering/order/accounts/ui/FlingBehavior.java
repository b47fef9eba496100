/*
 * Lets a fling in a RecyclerView reach the AppBarLayout once the list scrolls back to where its
 * tracking started. onNestedFling attaches one FlingScrollListener per RecyclerView and passes it
 * the latest vertical fling velocity. It reports the fling as consumed while that listener's
 * summed scroll is positive. The listener adds up scroll deltas. When the sum drops to zero or
 * below outside a drag, it calls onNestedFling again with the stored velocity, so the app bar
 * receives the fling.
 */
package com.library.zomato.ordering.order.accounts.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public final class FlingBehavior extends AppBarLayout.Behavior {

    /**
     * Keyed by RecyclerView so each list gets a single listener, which is added on its first fling
     * and kept afterwards.
     */
    private Map<RecyclerView, FlingScrollListener> scrollListeners = new HashMap<>();

    public FlingBehavior() {
        super();
    }

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child,
                                           View target, float velocityX, float velocityY, boolean consumed) {

        if (target instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) target;

            if (scrollListeners.get(recyclerView) == null) {
                FlingScrollListener scrollListener =
                        new FlingScrollListener(coordinatorLayout, child, this);
                scrollListeners.put(recyclerView, scrollListener);
                recyclerView.addOnScrollListener(scrollListener);
            }

            scrollListeners.get(recyclerView).setVelocity(velocityY);
            // Example: after scrolling down 300 px, totalDy is 300, so the fling counts as
            // consumed. At 0 or below, the base behavior gets it unconsumed.
            consumed = scrollListeners.get(recyclerView).getTotalDy() > 0;
        }

        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    private static class FlingScrollListener extends RecyclerView.OnScrollListener {

        /**
         * Weak references stop this listener, which the RecyclerView holds, from keeping the
         * layout, app bar or behavior alive.
         */
        private WeakReference<CoordinatorLayout> layoutRef;
        private WeakReference<AppBarLayout> appBarRef;
        private WeakReference<FlingBehavior> behaviorRef;
        private float velocity;
        private int totalDy;
        private boolean dragging;

        public FlingScrollListener(CoordinatorLayout layout, AppBarLayout appBar, FlingBehavior behavior) {
            layoutRef = new WeakReference<>(layout);
            appBarRef = new WeakReference<>(appBar);
            behaviorRef = new WeakReference<>(behavior);
        }

        @Override public void onScrollStateChanged(RecyclerView recyclerView,
                                                   int newState) {
            dragging = newState == RecyclerView.SCROLL_STATE_DRAGGING;
        }

        public void setVelocity(float velocity) {
            this.velocity = velocity;
        }

        public int getTotalDy() {
            return totalDy;
        }

        @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Net vertical scroll since this listener was attached; scrolling up subtracts from
            // it.
            totalDy += dy;

            // Skipped while the user drags, so only momentum scrolling that reaches the start
            // forwards the saved velocity.
            if (totalDy <= 0 && !dragging && appBarRef.get() != null && layoutRef.get() != null &&
                        behaviorRef.get() != null) {
                behaviorRef.get()
                        .onNestedFling(layoutRef.get(), appBarRef.get(), recyclerView, 0.0F,
                                velocity, false);
            }
        }
    }
}

/*
 * Turns ViewPager's horizontal paging into vertical paging. Touch coordinates are swapped and
 * rescaled between axes before ViewPager sees them, and a page transformer cancels the horizontal
 * slide and moves each page vertically instead. At construction the pager's private scroller is
 * replaced by reflection with a FixedSpeedScroller, so setScrollDurationFactor can stretch or
 * shorten page animations.
 */
package com.zomato.ui.android.zViewPager;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class VerticalViewPager extends ViewPager {

    public boolean swipeEnabled = true;
    public boolean animationDisabled = false;
    private Rect hitRect = new Rect();
    private boolean flipped = false;
    private float lastOffset = 0;
    private FixedSpeedScroller scroller = null;

    public VerticalViewPager(Context context) {
        super(context);
        initViewPager();
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViewPager();
    }

    private void initViewPager() {
        // Passing true draws pages in reverse order, and over-scroll glows are turned off because
        // they would appear on the horizontal edges.
        this.setPageTransformer(true, new VerticalPageTransformer());
        this.setOverScrollMode(View.OVER_SCROLL_NEVER);
        replaceScroller();
    }

    /**
     * Maps each axis to the other in proportion to the view size and changes the event in place.
     * On a 1080x1920 view, (108, 1536) becomes (864, 192); applying it again gives back (108,
     * 1536), which is why intercepting calls it twice.
     */
    private MotionEvent swapXY(MotionEvent event) {
        float width = getWidth();
        float height = getHeight();

        float swappedX = (event.getY() / height) * width;
        float swappedY = (event.getX() / width) * height;

        event.setLocation(swappedX, swappedY);

        return event;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        //For vertical view pager, need to swap touch event x,y to make scrolling work
        boolean intercept = super.onInterceptTouchEvent(swapXY(event));

        //Need to swap back so the event keeps its original x,y
        swapXY(event);

        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        getHitRect(hitRect);

        // The hit rectangle is in parent coordinates, so the view's own position is added to the
        // event's local coordinates before testing.
        if (hitRect.contains(Math.round(getX() + event.getX()), Math.round(getY() + event.getY()))) {
            return super.onTouchEvent(swapXY(event));
        }

        // A touch that has left the view's bounds is rewritten to action 1, which MotionEvent
        // defines as ACTION_UP, so ViewPager ends the drag and settles on a page.
        event.setAction(1);
        return super.onTouchEvent(swapXY(event));
    }

    /**
     * Reads ViewPager's private mScroller and static sInterpolator fields by name, keeps the
     * existing interpolator and installs the new scroller on this pager; any failure is swallowed
     * and this.scroller stays null.
     */
    private void replaceScroller() {
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            Field interpolator = ViewPager.class.getDeclaredField("sInterpolator");
            interpolator.setAccessible(true);
            FixedSpeedScroller newScroller = new FixedSpeedScroller(
                    getContext(),
                    (Interpolator) interpolator.get(null)
            );
            this.scroller = newScroller;
            scroller.set(this, newScroller);
        } catch (Exception e) {
        }
    }

    /**
     * Multiplies the duration of every scroll by the given factor
     **/
    public void setScrollDurationFactor(double scrollFactor) {
        scroller.setScrollFactor(scrollFactor);
    }

    /**
     * Position is relative to the current page: 0 is on screen, -1 one page above, 1 one page
     * below.
     */
    private class VerticalPageTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View view, float position) {

            if (position < -1.0F) {
                // [-Infinity,-1) // off screen from top
                view.setAlpha(0.0F);

            } else if (position <= 1.0F) {
                // [-1,1]

                view.setAlpha(1.0F);
                // Offsets the horizontal slide ViewPager applies and moves the page vertically by
                // the same fraction; at position 0.5 the page shifts by -0.5 widths in x and 0.5
                // heights in y.
                view.setTranslationX(view.getWidth() * -position);
                view.setTranslationY(position * view.getHeight());
            } else {
                // off screen from bottom
                view.setAlpha(0.0F);
            }
        }


    }

    /**
     * Special Scroller that allows changing scroll duration by scroll factor
     */
    public class FixedSpeedScroller extends Scroller {

        /**
         * A factor of 1 keeps ViewPager's own durations.
         */
        private double scrollFactor = 1;

        public FixedSpeedScroller(Context context) {
            super(context);
        }

        public FixedSpeedScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        public FixedSpeedScroller(Context context, Interpolator interpolator, boolean flywheel) {
            super(context, interpolator, flywheel);
        }

        public void setScrollFactor(double scrollFactor) {
            this.scrollFactor = scrollFactor;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Scales the requested duration and truncates to int; 600 ms with a factor of 2
            // becomes 1200 ms, and a factor of 0.5 gives 300 ms.
            super.startScroll(startX, startY, dx, dy, (int) (duration * scrollFactor));
        }
    }
}

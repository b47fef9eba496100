/*
 * ViewPager whose swiping is off by default and can be switched on, and whose page changes can be
 * made to jump instead of animate. Both touch entry points return false without reaching ViewPager
 * while swipeable is false, so the pager ignores drags and lets the touch pass on. An optional
 * listener sees every event that reaches onInterceptTouchEvent, whether or not swiping is enabled.
 */
package com.zomato.ui.android.zViewPager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zomato.commons.logging.ZCrashLogger;

public class NoSwipeViewPager extends ViewPager {
    boolean swipeable = false;
    boolean disableAnimation = false;
    private OnItemTouchedListener itemTouchedListener;

    public NoSwipeViewPager(Context context) {
        super(context);
    }

    public NoSwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisableAnimation(boolean disableAnim) {
        disableAnimation = disableAnim;
    }

    public void setSwipeable(boolean swipeable) {
        this.swipeable = swipeable;
    }

    public void setItemTouchedListener(OnItemTouchedListener itemTouchedListener) {
        this.itemTouchedListener = itemTouchedListener;
    }

    /**
     * With disableAnimation set, smoothScroll is forced to false, so setCurrentItem(3, true) jumps
     * straight to page 3.
     */
    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item,(!disableAnimation) && smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        if(disableAnimation){
            super.setCurrentItem(item,false);
        } else {
            super.setCurrentItem(item);
        }
    }

    /**
     * Returning true for any nested ViewPager tells this pager a child can scroll, so a horizontal
     * drag inside an inner pager goes to that pager first.
     */
    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v != this && v instanceof ViewPager) {
            return true;
        }
        return super.canScroll(v, checkV, dx, x, y);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The listener runs before the swipe check, so it sees touches even when the pager will
        // not intercept them.
        if(itemTouchedListener != null){
            itemTouchedListener.onItemTouched(event);
        }
        try {
            if (this.swipeable) {
                return super.onInterceptTouchEvent(event);
            }

        } catch (Exception e) {
            ZCrashLogger.logException(e);
        }
        // Reached with false when swiping is off; if the superclass threw while swiping was on,
        // this returns true and the exception has already been logged.
        return this.swipeable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try
        {
            if (this.swipeable) {
                return super.onTouchEvent(event);
            }
        }
        catch(Exception e){
            ZCrashLogger.logException(e);
        }
        return this.swipeable;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
    }

    public interface OnItemTouchedListener{
        void onItemTouched(MotionEvent event);
    }
}

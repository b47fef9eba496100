/*
 * A RatingBar that, only on API level 24, writes 0.6 into AbsSeekBar's private
 * mTouchProgressOffset through reflection as it is built. Every constructor calls
 * applyTouchOffsetFix after the superclass has set itself up, so other API levels get a plain
 * RatingBar. A missing or unwritable field is logged and construction continues.
 */
package com.zomato.ui.android.customViews;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.AbsSeekBar;
import android.widget.RatingBar;

import com.zomato.commons.logging.ZCrashLogger;

import java.lang.reflect.Field;

public class ZCustomRatingBar extends RatingBar {
    public ZCustomRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTouchOffsetFix();
    }

    public ZCustomRatingBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyTouchOffsetFix();
    }

    public ZCustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTouchOffsetFix();
    }

    public ZCustomRatingBar(Context context) {
        super(context);
        applyTouchOffsetFix();
    }

    private void applyTouchOffsetFix() {
        // Exact equality, so API levels above and below 24 skip the reflection.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N)
            setTouchProgressOffset();
    }

    // Sets the private touch offset of AbsSeekBar through reflection
    private void setTouchProgressOffset() {
        try {
            Field mTouchProgressOffset = AbsSeekBar.class.getDeclaredField("mTouchProgressOffset");
            // Needed because the field is private to AbsSeekBar.
            mTouchProgressOffset.setAccessible(true);
            mTouchProgressOffset.set(this, 0.6f);
        } catch (NoSuchFieldException e) {
            ZCrashLogger.logException(e);
        } catch (IllegalAccessException e) {
            ZCrashLogger.logException(e);
        }
    }
}

/*
 * ViewPager carrying two public flags, autoTransitionEnabled (default true) and transitionDisabled
 * (default false); neither flag is read within this class.
 */
package com.zomato.ui.android.zViewPager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class AutoTransitionViewPager extends ViewPager {

    public boolean autoTransitionEnabled = true;
    public boolean transitionDisabled = false;

    public AutoTransitionViewPager(Context context) {
        super(context);
    }

    public AutoTransitionViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

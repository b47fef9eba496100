package com.application.zomato.tabbed.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The home's pager: one page a bottom tab, kept in step with the BottomNavigationBar.
 */
public class HomeViewPager extends ViewPager {

    /**
     * Both constructors are needed: one for creating the pager in code, one for inflating it from
     * XML with attributes.
     */
    public HomeViewPager(Context context) {
        super(context);
    }

    public HomeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

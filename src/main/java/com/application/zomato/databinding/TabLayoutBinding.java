/*
 * Base binding for a tab screen that holds a ZIconFontTabLayout, a NoSwipeViewPager and a
 * DailyAndTextMenuViewModel, leaving setViewModel to a subclass.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.application.zomato.activities.dailytextmenu.DailyAndTextMenuViewModel;
import com.zomato.ui.android.tabs.customtablayout.ZIconFontTabLayout;
import com.zomato.ui.android.zViewPager.NoSwipeViewPager;

public abstract class TabLayoutBinding extends ViewDataBinding {
    public final ZIconFontTabLayout tabLayout;
    public final NoSwipeViewPager viewPager;
    protected DailyAndTextMenuViewModel mViewModel;

    public abstract void setViewModel(DailyAndTextMenuViewModel dailyAndTextMenuViewModel);

    /**
     * The tab layout comes before the view pager in the arguments, and both are stored as passed.
     */
    protected TabLayoutBinding(Object bindingComponent, View view, int localFieldCount, ZIconFontTabLayout zIconFontTabLayout, NoSwipeViewPager noSwipeViewPager) {
        super(bindingComponent, view, localFieldCount);
        this.tabLayout = zIconFontTabLayout;
        this.viewPager = noSwipeViewPager;
    }
}

/*
 * Holds the tab strip and view pager for tab-based bindings. A subclass finds the two views and
 * passes them to the constructor, which stores them as given.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.zomato.ui.lib.organisms.navigation.ZTabsLayout;

public abstract class TabsBaseBinding extends ViewDataBinding {
    public final ZTabsLayout tabsLayout;
    public final ViewPager viewPager;

    protected TabsBaseBinding(Object bindingComponent, View root, int localFieldCount
        , ZTabsLayout tabsLayout
        , ViewPager viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tabsLayout = tabsLayout;
        this.viewPager = viewPager;
    }
}

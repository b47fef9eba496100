/*
 * Abstract binding for a screen that pairs a page header with tabs. It stores an overlay view, a
 * ZIconFontTabLayout and a NoSwipeViewPager passed in by the subclass, and keeps the
 * PageHeaderViewModel that setPageHeader supplies. The view fields are final and set once in the
 * constructor.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;
import com.zomato.ui.android.tabs.customtablayout.ZIconFontTabLayout;
import com.zomato.ui.android.zViewPager.NoSwipeViewPager;

public abstract class PageHeaderTabsBinding extends ViewDataBinding {
    protected PageHeaderViewModel mPageHeader;

    protected PageHeaderTabsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View overlayView
        , ZIconFontTabLayout tabLayout
        , NoSwipeViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.overlayView = overlayView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
    public abstract void setPageHeader(@Nullable PageHeaderViewModel PageHeader);

    public final View overlayView;
    public final ZIconFontTabLayout tabLayout;
    public final NoSwipeViewPager viewPager;
}

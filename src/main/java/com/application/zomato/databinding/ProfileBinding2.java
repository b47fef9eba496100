/*
 * Abstract binding for the profile screen. It exposes the overlay, swipe-refresh container, tabs
 * and view pager, and declares setters for three variables: a UserProfileViewModel, a loading
 * LiveData and an overlay-data LiveData.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.application.zomato.user.profile.viewModel.UserProfileViewModel;
import com.library.zomato.ordering.views.SwipeRefreshLayout;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.android.overlay.NitroOverlayData;
import com.zomato.ui.android.zViewPager.NoSwipeViewPager;
import com.zomato.ui.lib.organisms.navigation.ZTabsLayout;

public abstract class ProfileBinding2 extends ViewDataBinding {
    public final NitroOverlay overlay;
    public final SwipeRefreshLayout swipeRefresh;
    public final ZTabsLayout tabLayout;
    public final NoSwipeViewPager viewPager;
    /**
     * The LiveData fields are stored as given; a subclass reads their current values when it
     * binds, not when they are set.
     */
    protected androidx.lifecycle.LiveData<Boolean> mIsLoading;
    protected androidx.lifecycle.LiveData<NitroOverlayData> mOverlay;
    protected UserProfileViewModel mViewModel;

    public abstract void setViewModel(UserProfileViewModel userProfileViewModel);

    public abstract void setIsLoading(androidx.lifecycle.LiveData<Boolean> isLoading);

    public abstract void setOverlay(androidx.lifecycle.LiveData<NitroOverlayData> overlay);

    protected ProfileBinding2(Object bindingComponent, View view, int localFieldCount, NitroOverlay nitroOverlay, SwipeRefreshLayout swipeRefreshLayout, ZTabsLayout zTabsLayout, NoSwipeViewPager noSwipeViewPager) {
        super(bindingComponent, view, localFieldCount);
        this.overlay = nitroOverlay;
        this.swipeRefresh = swipeRefreshLayout;
        this.tabLayout = zTabsLayout;
        this.viewPager = noSwipeViewPager;
    }
}

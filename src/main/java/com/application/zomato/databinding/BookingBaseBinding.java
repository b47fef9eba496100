/*
 * Holds typed references to the booking screen's views and the booking view model they are bound
 * to. A subclass resolves the views from the inflated layout and passes them through the protected
 * constructor, then implements setViewModel to push view-model values into those views. The view
 * references are final and are set once during construction, so the view model field is the only
 * state that changes after that.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.application.zomato.infinity.booking.viewmodels.BookingViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.recyclerView.ZTouchInterceptRecyclerView;
import com.zomato.ui.lib.atom.ZButton;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class BookingBaseBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final ZButton button;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final ConstraintLayout constraintContainer;
    public final CoordinatorLayout coordinator;
    public final View divider;
    public final ZTouchInterceptRecyclerView recyclerView;
    public final View headerDivider;
    public final FrameLayout fullContainer;
    public final IconFont backIcon;
    public final Toolbar toolbar;
    public final ViewPager viewPager;
    public final ZTextView titleText;
    protected BookingViewModel mViewModel;
    /**
     * The parameter order is not the field order, so subclasses must pass views positionally in
     * this order. For example, the coordinator is the second argument even though the app bar
     * field is declared first. The localFieldCount value goes to ViewDataBinding, which uses it to
     * size the observable slots that the subclass registers with updateRegistration.
     */
    protected BookingBaseBinding(Object bindingComponent, View view, int localFieldCount, AppBarLayout appBarLayout, CoordinatorLayout coordinatorLayout, ZButton zButton, View divider, CollapsingToolbarLayout collapsingToolbarLayout, View headerDivider, FrameLayout frameLayout, ZTouchInterceptRecyclerView recyclerView, ConstraintLayout constraintLayout, ZTextView zTextView, IconFont iconFont, Toolbar toolbar, ViewPager viewPager) {
        super(bindingComponent, view, localFieldCount);
        this.appBar = appBarLayout;
        this.coordinator = coordinatorLayout;
        this.button = zButton;
        this.divider = divider;
        this.collapsingToolbar = collapsingToolbarLayout;
        this.headerDivider = headerDivider;
        this.fullContainer = frameLayout;
        this.recyclerView = recyclerView;
        this.constraintContainer = constraintLayout;
        this.titleText = zTextView;
        this.backIcon = iconFont;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }
    /**
     * Implementations are expected to store the model in mViewModel and schedule a rebind so that
     * the views pick up the new values.
     */
    public abstract void setViewModel(BookingViewModel bookingViewModel);
}

/*
 * Declares the view references and inflation entry points for the restaurant page layout, and
 * leaves the binding logic to a concrete subclass. A subclass finds each view in the inflated tree
 * and hands it to the constructor, which stores it in a public final field. Callers inflate
 * through the static methods and attach a RestaurantViewModel with setViewModel, and the subclass
 * then writes the model's values onto these views. The photo pager is itself a nested binding, so
 * it is registered as contained in this one.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

public abstract class BaseRestaurantFragmentBinding extends ViewDataBinding  {

    public final androidx.appcompat.widget.Toolbar toolbar;
    public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;
    public final com.zomato.ui.android.video.toro.widget.Container videoContainer;
    public final com.zomato.ui.android.shimmer.ShimmerView shimmerView;
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    public final android.view.View containerView;
    public final com.zomato.ui.lib.atom.ZIconFontTextView arrowBackIcon;
    public final android.widget.FrameLayout loadingOverlay;
    public final android.widget.FrameLayout floatingBarContainer;
    public final com.zomato.ui.android.binding.PagerLayoutBinding restaurantPhotosContainer;
    public final android.view.View collapsingToolbarView;
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    public final com.zomato.ui.lib.atom.ZIconFontTextView bookmarkIcon;
    public final com.zomato.ui.lib.atom.ZTextView titleText;
    public final com.zomato.ui.lib.atom.ZIconFontTextView shareIcon;
    public final android.view.View foodDeliverySnippet;
    protected com.application.zomato.newRestaurant.viewmodel.RestaurantViewModel mViewModel;
    // Constructor
    protected BaseRestaurantFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar, android.view.View collapsingToolbarView, com.zomato.ui.android.binding.PagerLayoutBinding restaurantPhotosContainer, androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout, android.view.View containerView, android.view.View foodDeliverySnippet, android.widget.FrameLayout loadingOverlay, com.google.android.material.appbar.AppBarLayout appBarLayout, com.zomato.ui.lib.atom.ZTextView titleText, com.zomato.ui.android.video.toro.widget.Container videoContainer, com.zomato.ui.android.shimmer.ShimmerView shimmerView, com.zomato.ui.lib.atom.ZIconFontTextView arrowBackIcon, com.zomato.ui.lib.atom.ZIconFontTextView bookmarkIcon, androidx.appcompat.widget.Toolbar toolbar, com.zomato.ui.lib.atom.ZIconFontTextView shareIcon, android.widget.FrameLayout floatingBarContainer
    ) {
        // The constructor takes views in a different order from the field declarations, so a
        // subclass must match the parameter list position by position. _localFieldCount sets how
        // many observable slots the subclass can register.
        super(_bindingComponent, _root, _localFieldCount);

        this.collapsingToolbar = collapsingToolbar;
        this.collapsingToolbarView = collapsingToolbarView;
        this.restaurantPhotosContainer = restaurantPhotosContainer;
        // Links the nested photo-pager binding to this binding so it is driven as part of this one
        // rather than as an independent root. It has to run after the field is assigned, because
        // it is passed that field.
        setContainedBinding(this.restaurantPhotosContainer);
        this.coordinatorLayout = coordinatorLayout;
        this.containerView = containerView;
        this.foodDeliverySnippet = foodDeliverySnippet;
        this.loadingOverlay = loadingOverlay;
        this.appBarLayout = appBarLayout;
        this.titleText = titleText;
        this.videoContainer = videoContainer;
        this.shimmerView = shimmerView;
        this.arrowBackIcon = arrowBackIcon;
        this.bookmarkIcon = bookmarkIcon;
        this.toolbar = toolbar;
        this.shareIcon = shareIcon;
        this.floatingBarContainer = floatingBarContainer;
    }
    // Inflate
    public static BaseRestaurantFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, so callers supply only an inflater, an optional
        // parent and whether to attach to it.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BaseRestaurantFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Inflates R.layout.fragment_restaurant and casts the result, so the layout must resolve
        // to a subclass of this type such as FragmentRestaurantBinding; any other binding type
        // throws ClassCastException.
        return (BaseRestaurantFragmentBinding) ViewDataBinding.inflateInternal(inflater, com.application.zomato.R.layout.fragment_restaurant, root, attachToRoot, bindingComponent);
    }

    /**
     * In FragmentRestaurantBinding this stores the model in mViewModel, listens to it as local
     * field 2 and schedules a rebind.
     */
    public abstract void setViewModel(com.application.zomato.newRestaurant.viewmodel.RestaurantViewModel viewModel);

}

/*
 * Abstract data binding for the fragment_order_menu layout. It exposes the menu screen's app bar,
 * toolbar, sticky header pieces, recycler view, floating buttons and bottom container. It also
 * holds two nested bindings for included layouts, the photo pager and the toolbar, and one
 * bindable ReviewsCarouselViewModel. An inflate or bind overload builds or wraps the layout
 * through ViewDataBinding. The concrete subclass then forwards the view model into the photo pager
 * binding and drives rebinding of both nested bindings.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.library.zomato.ordering.nitro.menu.MenuButton;
import com.zomato.ui.android.binding.PagerLayoutBinding;
import com.zomato.ui.android.fab.MenuFab;
import com.zomato.ui.android.media.ReviewsCarouselViewModel;
import com.zomato.ui.android.recyclerView.ZTouchInterceptRecyclerView;
import com.zomato.ui.android.sticky.StickyHeadContainer;

public abstract class FragmentOrderMenuBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final LinearLayout bottomContainer;

    @NonNull
    public final MenuButton btMenu;

    @NonNull
    public final View collapsingToolbarView;

    /**
     * This is a binding, not a view: it belongs to the included photos layout and gets its own
     * view model from this binding.
     */
    @NonNull
    public final PagerLayoutBinding containerPhotos;

    @NonNull
    public final ConstraintLayout fabContainer;

    @NonNull
    public final Space filterHeaderBetweenSpace;

    @NonNull
    public final View goldFabContainer;

    @NonNull
    public final View goldSnackBarContainer;

    @NonNull
    public final FrameLayout headerParent;

    @NonNull
    public final MenuFab menuFab;

    @NonNull
    public final ZTouchInterceptRecyclerView recyclerView;

    @NonNull
    public final StickyHeadContainer stickyContainer;

    @NonNull
    public final View stickyFilter;

    @NonNull
    public final View stickyHeader;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Nested binding for the included toolbar layout; its title is set on this object directly,
     * since this binding never writes it.
     */
    @NonNull
    public final FragmentMenuToolbarBinding toolbarLayout;

    /**
     * Written only by the subclass's setViewmodel and returned as-is by getViewmodel.
     */
    @Bindable
    protected ReviewsCarouselViewModel mViewmodel;

    /**
     * Takes the views in alphabetical order by field name. The subclass must pass its array slots
     * in this same order or the casts will fail.
     */
    protected FragmentOrderMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       AppBarLayout appbar, LinearLayout bottomContainer, MenuButton btMenu, View collapsingToolbarView, PagerLayoutBinding containerPhotos, ConstraintLayout fabContainer, Space filterHeaderBetweenSpace, View goldFabContainer, View goldSnackBarContainer, FrameLayout headerParent, MenuFab menuFab, ZTouchInterceptRecyclerView recyclerView, StickyHeadContainer stickyContainer, View stickyFilter, View stickyHeader, Toolbar toolbar, FragmentMenuToolbarBinding toolbarLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.bottomContainer = bottomContainer;
        this.btMenu = btMenu;
        this.collapsingToolbarView = collapsingToolbarView;
        this.containerPhotos = containerPhotos;
        // Registers the included photos binding as contained in this one, in the same way as
        // toolbarLayout below.
        setContainedBinding(this.containerPhotos);
        this.fabContainer = fabContainer;
        this.filterHeaderBetweenSpace = filterHeaderBetweenSpace;
        this.goldFabContainer = goldFabContainer;
        this.goldSnackBarContainer = goldSnackBarContainer;
        this.headerParent = headerParent;
        this.menuFab = menuFab;
        this.recyclerView = recyclerView;
        this.stickyContainer = stickyContainer;
        this.stickyFilter = stickyFilter;
        this.stickyHeader = stickyHeader;
        this.toolbar = toolbar;
        this.toolbarLayout = toolbarLayout;
        setContainedBinding(this.toolbarLayout);
    }

    /**
     * Implementations must store the value in mViewmodel and schedule a rebind; the rebind is what
     * hands it to containerPhotos.
     */
    public abstract void setViewmodel(@Nullable ReviewsCarouselViewModel viewmodel);

    @Nullable
    public ReviewsCarouselViewModel getViewmodel() {
        return mViewmodel;
    }

    /**
     * Uses the default binding component, so callers need not supply one.
     */
    @NonNull
    public static FragmentOrderMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentOrderMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_order_menu and returns its binding; the cast depends
        // on that layout being bound to this class.
        return (FragmentOrderMenuBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_order_menu, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentOrderMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentOrderMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false yields a detached root with no parent layout
        // params.
        return (FragmentOrderMenuBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_order_menu, null, false, component);
    }
    public static FragmentOrderMenuBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentOrderMenuBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an already inflated fragment_order_menu view instead of inflating a new one.
        return (FragmentOrderMenuBinding)bind(component, view, R.layout.fragment_order_menu);
    }
}

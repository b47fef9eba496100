/*
 * Abstract data binding for the fragment_search_map_new layout. It exposes the map screen's
 * containers and option buttons, the map wrapper and draw overlay, the map loader, the restaurant
 * list and sticky recycler views, and the search and toggle buttons. It also holds one bindable
 * SearchMapViewModel. An inflate or bind overload creates or wraps the layout through
 * ViewDataBinding and returns the concrete subclass. No nested include bindings are registered, so
 * every field is a plain view reference.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.ordering.searchv14.MapLoader;
import com.library.zomato.ordering.searchv14.viewmodels.SearchMapViewModel;
import com.library.zomato.ordering.utils.DrawOverlay;
import com.library.zomato.ordering.utils.TouchableWrapper;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.recyclerView.ZTouchInterceptRecyclerView;
import com.zomato.ui.lib.atom.ZButton;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class FragmentSearchMapNewBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout appBarLayout;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final IconFont drawButton;

    /**
     * DrawOverlay and TouchableWrapper come from the ordering utils package, and they are reached
     * here only through these fields.
     */
    @NonNull
    public final DrawOverlay drawOverlay;

    @NonNull
    public final IconFont mapFrDraw;

    @NonNull
    public final MapLoader mapLoader;

    @NonNull
    public final ConstraintLayout mapOptionsLayout;

    @NonNull
    public final TouchableWrapper mapWrapper;

    @NonNull
    public final IconFont myLocation;

    @NonNull
    public final RecyclerView restaurantList;

    @NonNull
    public final ZTextView searchHereButton;

    @NonNull
    public final ZTouchInterceptRecyclerView stickyRecyclerView;

    @NonNull
    public final ZButton toggleButton;

    @NonNull
    public final LinearLayout topLocationSearchContainer;

    /**
     * Written only by the subclass's setViewModel and returned as-is by getViewModel, so it is
     * null until set.
     */
    @Bindable
    protected SearchMapViewModel mViewModel;

    /**
     * Unlike the order menu binding, nothing is passed to setContainedBinding here, because every
     * argument is a view.
     */
    protected FragmentSearchMapNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          ConstraintLayout appBarLayout, ConstraintLayout container, IconFont drawButton, DrawOverlay drawOverlay, IconFont mapFrDraw, MapLoader mapLoader, ConstraintLayout mapOptionsLayout, TouchableWrapper mapWrapper, IconFont myLocation, RecyclerView restaurantList, ZTextView searchHereButton, ZTouchInterceptRecyclerView stickyRecyclerView, ZButton toggleButton, LinearLayout topLocationSearchContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.container = container;
        this.drawButton = drawButton;
        this.drawOverlay = drawOverlay;
        this.mapFrDraw = mapFrDraw;
        this.mapLoader = mapLoader;
        this.mapOptionsLayout = mapOptionsLayout;
        this.mapWrapper = mapWrapper;
        this.myLocation = myLocation;
        this.restaurantList = restaurantList;
        this.searchHereButton = searchHereButton;
        this.stickyRecyclerView = stickyRecyclerView;
        this.toggleButton = toggleButton;
        this.topLocationSearchContainer = topLocationSearchContainer;
    }

    /**
     * Implementations must store the value in mViewModel and schedule a rebind for it to reach any
     * bound views.
     */
    public abstract void setViewModel(@Nullable SearchMapViewModel viewModel);

    @Nullable
    public SearchMapViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default binding component, so callers need not supply one.
     */
    @NonNull
    public static FragmentSearchMapNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSearchMapNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_search_map_new and returns its binding; the cast
        // depends on that layout being bound to this class.
        return (FragmentSearchMapNewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search_map_new, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentSearchMapNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSearchMapNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached root with no parent layout
        // params.
        return (FragmentSearchMapNewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search_map_new, null, false, component);
    }
    public static FragmentSearchMapNewBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentSearchMapNewBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an already inflated fragment_search_map_new view instead of inflating a new one.
        return (FragmentSearchMapNewBinding)bind(component, view, R.layout.fragment_search_map_new);
    }
}

/*
 * Declares the binding contract for the events search screen, exposing its app bar, toolbar,
 * location container, list and sticky header container as fields. The variable slot is typed as
 * EventsActivity, and subclasses fill it through setViewModel.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.search.events.presentation.EventsActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.zomato.ui.android.sticky.StickyHeadContainer;

public abstract class SearchEventsBaseBinding extends ViewDataBinding {
    public final AppBarLayout appBarLayout;
    public final Toolbar toolbar;
    public final FrameLayout locationContainer;
    public final RecyclerView recyclerView;
    /**
     * Holds the EventsActivity given to setViewModel, which the binding pass reads.
     */
    protected EventsActivity mViewModel;
    public final StickyHeadContainer headerContainer;

    protected SearchEventsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      AppBarLayout appBarLayout, Toolbar toolbar, FrameLayout locationContainer,
                                      RecyclerView recyclerView, StickyHeadContainer headerContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.toolbar = toolbar;
        this.locationContainer = locationContainer;
        this.recyclerView = recyclerView;
        this.headerContainer = headerContainer;
    }

    public abstract void setViewModel(EventsActivity viewModel);
}

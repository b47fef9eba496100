/*
 * Declares typed handles to the home layout's views and a slot for its HomeViewModel, which a
 * concrete subclass fills in; callers reach views through the final fields and push state in
 * through setViewModel.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.library.tonguestun.faworderingsdk.home.HomeViewModel;
import com.zomato.ui.android.overlay.NitroOverlay;

/**
 * Binding for the home screen layout; exposes the views that carry ids and holds the
 * HomeViewModel the layout reads from.
 */
public abstract class FwHomeBinding extends ViewDataBinding {

    public final FrameLayout fwHomeContentLayout;
    public final FrameLayout fwHomeOverlayContentLayout;
    public final NitroOverlay overlay;
    public final RecyclerView recyclerView;
    public final ConstraintLayout rootLayout;
    /**
     * Set by the subclass's setViewModel and stays null until a view model is supplied.
     */
    protected HomeViewModel viewModel;

    protected FwHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout fwHomeContentLayout, FrameLayout fwHomeOverlayContentLayout, NitroOverlay overlay, RecyclerView recyclerView, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fwHomeContentLayout = fwHomeContentLayout;
        this.fwHomeOverlayContentLayout = fwHomeOverlayContentLayout;
        this.overlay = overlay;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
    }

    /**
     * Implementations store the model, observe it and schedule a rebind of the views that read it.
     */
    public abstract void setViewModel(HomeViewModel hVM);
}

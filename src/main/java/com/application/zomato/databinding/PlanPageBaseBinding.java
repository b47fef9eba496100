/*
 * Abstract binding for the plan page layout that exposes three WideButtons, two
 * StickyHeadContainers, a recycler FrameLayout and a Container recycler view. It also holds the
 * PlanPageViewModel that subclasses bind to them. getViewModel returns whatever the subclass's
 * setViewModel last stored, or null before that.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.application.zomato.red.planpage.viewModel.PlanPageViewModel;
import com.zomato.ui.android.buttons.WideButton;
import com.zomato.ui.android.sticky.StickyHeadContainer;
import com.zomato.ui.android.video.toro.widget.Container;

public abstract class PlanPageBaseBinding extends ViewDataBinding {
    public final WideButton buttonBottom;
    public final StickyHeadContainer buttonContainerBottom;
    public final StickyHeadContainer buttonContainerTop;
    public final WideButton buttonMiddle;
    public final WideButton buttonTop;
    protected PlanPageViewModel mViewModel;
    public final FrameLayout recyclerContainer;

    public final Container toroRecyclerView;

    /**
     * Parameter order differs from field declaration order, and subclasses must pass the mapped
     * views in this parameter order.
     */
    protected PlanPageBaseBinding(Object bindingComponent, View view, int localFieldCount, WideButton buttonTop, StickyHeadContainer buttonContainerBottom, StickyHeadContainer buttonContainerTop, FrameLayout recyclerContainer, Container toroRecyclerView, WideButton buttonBottom, WideButton buttonMiddle) {
        super(bindingComponent, view, localFieldCount);
        this.buttonTop = buttonTop;
        this.buttonContainerBottom = buttonContainerBottom;
        this.buttonContainerTop = buttonContainerTop;
        this.recyclerContainer = recyclerContainer;
        this.toroRecyclerView = toroRecyclerView;
        this.buttonBottom = buttonBottom;
        this.buttonMiddle = buttonMiddle;
    }

    public PlanPageViewModel getViewModel() {
        return this.mViewModel;
    }

    public abstract void setViewModel(PlanPageViewModel planPageViewModel);
}

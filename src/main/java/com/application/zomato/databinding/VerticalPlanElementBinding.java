/*
 * Abstract base for one plan-element card binding. It holds six views and the PlanRadioViewModel
 * field, while a subclass such as ItemVerticalPlanElementBinding supplies setViewModel and the
 * logic that writes to these views. ItemVerticalPlanBinding2 keeps its three included elements
 * under this type and hands each its view model.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.application.zomato.red.screens.search.recyclerview.plans.PlanRadioViewModel;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.nitro.textViewNew.ResizableTextView;

public abstract class VerticalPlanElementBinding extends ViewDataBinding {

    public final ResizableTextView titleView;

    public final IconFont iconView;

    /**
     * A plain View that receives no bound values in ItemVerticalPlanElementBinding.
     */
    public final View separatorView;

    public final NitroTextView descriptionView;

    public final ResizableTextView priceView;

    public final RelativeLayout containerLayout;

    public abstract void setViewModel(PlanRadioViewModel ViewModel);

    protected PlanRadioViewModel viewModel;

    protected VerticalPlanElementBinding(Object bindingComponent, View root, int localFieldCount
            , ResizableTextView titleView
            , IconFont iconView
            , View separatorView
            , NitroTextView descriptionView
            , ResizableTextView priceView
            , RelativeLayout containerLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.iconView = iconView;
        this.separatorView = separatorView;
        this.descriptionView = descriptionView;
        this.priceView = priceView;
        this.containerLayout = containerLayout;
    }
}

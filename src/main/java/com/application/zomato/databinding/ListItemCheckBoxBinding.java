/*
 * Abstract binding for the list_item_check_box layout. It exposes the ZCheckBox and the four
 * guidelines that position it, and keeps the InfinityCheckBoxVM its subclass binds from. The
 * inflate methods build the binding from that layout.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.infinity.rating.viewmodels.InfinityCheckBoxVM;
import com.zomato.ui.lib.atom.ZCheckBox;

public abstract class ListItemCheckBoxBinding
extends ViewDataBinding {
    public final ZCheckBox checkBox;
    public final Guideline endGuideline;
    public final Guideline startGuideline;
    public final Guideline topGuideline;
    public final Guideline bottomGuideline;
    protected InfinityCheckBoxVM mViewModel;

    /**
     * Parameters come in a different order from the field declarations: check box, then the
     * bottom, end, start and top guidelines.
     */
    protected ListItemCheckBoxBinding(Object bindingComponent, View root, int localFieldCount, ZCheckBox zCheckBox, Guideline bottomGuideline, Guideline endGuideline, Guideline startGuideline, Guideline topGuideline) {
        super(bindingComponent, root, localFieldCount);
        this.checkBox = zCheckBox;
        this.bottomGuideline = bottomGuideline;
        this.endGuideline = endGuideline;
        this.startGuideline = startGuideline;
        this.topGuideline = topGuideline;
    }

    public static ListItemCheckBoxBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Supplies the default DataBindingComponent to the four-argument form.
        return ListItemCheckBoxBinding.inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemCheckBoxBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object component) {
        // Attaches the inflated layout to viewGroup only when attachToParent is true.
        return (ListItemCheckBoxBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.list_item_check_box, viewGroup, attachToParent, component);
    }

    /**
     * Implementations register and store the view model, then schedule a rebind.
     */
    public abstract void setViewModel(InfinityCheckBoxVM viewModel);
}

/*
 * Abstract binding for the list_item_button layout. It holds the four guidelines that frame the
 * button and the InfinityButtonVM its subclass binds from, and its inflate methods build the
 * binding from that layout.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.infinity.misc.viewmodels.InfinityButtonVM;

public abstract class ListItemButtonBinding
extends ViewDataBinding {
    public final Guideline bottomGuideline;
    public final Guideline endGuideline;
    protected InfinityButtonVM mViewModel;
    public final Guideline startGuideline;
    public final Guideline topGuideline;

    protected ListItemButtonBinding(Object bindingComponent, View root, int localFieldCount, Guideline bottomGuideline, Guideline endGuideline, Guideline startGuideline, Guideline topGuideline) {
        super(bindingComponent, root, localFieldCount);
        this.bottomGuideline = bottomGuideline;
        this.endGuideline = endGuideline;
        this.startGuideline = startGuideline;
        this.topGuideline = topGuideline;
    }

    public static ListItemButtonBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Supplies the default DataBindingComponent to the four-argument form.
        return ListItemButtonBinding.inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemButtonBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object component) {
        // Attaches the inflated layout to viewGroup only when attachToParent is true.
        return (ListItemButtonBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.list_item_button, viewGroup, attachToParent, component);
    }

    /**
     * Implementations register and store the view model, then schedule a rebind.
     */
    public abstract void setViewModel(InfinityButtonVM viewModel);
}

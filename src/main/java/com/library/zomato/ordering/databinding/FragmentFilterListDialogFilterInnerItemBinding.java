/*
 * Declares the abstract binding for a row that holds a CircularToggleButton, exposed as
 * toggleButtonWork, and keeps the bound ToggleFilterViewModel in mData. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with the same layout id, and bind wraps a view that is
 * already inflated. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones. Subclasses implement setData,
 * which stores the model and schedules a rebind.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.library.zomato.ordering.nitro.tabbed.filter.recyclerview.innerviewmodel.ToggleFilterViewModel;
import com.zomato.ui.android.buttons.CircularToggleButton;

public abstract class FragmentFilterListDialogFilterInnerItemBinding extends ViewDataBinding {

    @NonNull
    public final CircularToggleButton toggleButtonWork;
    @Bindable
    protected ToggleFilterViewModel mData;

    protected FragmentFilterListDialogFilterInnerItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CircularToggleButton toggleButtonWork
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toggleButtonWork = toggleButtonWork;
    }

    public abstract void setData(@Nullable ToggleFilterViewModel Data);

    @Nullable
    public ToggleFilterViewModel getData() {
        return mData;
    }

    @NonNull
    public static FragmentFilterListDialogFilterInnerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so the deprecated overload below does the actual
        // inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentFilterListDialogFilterInnerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentFilterListDialogFilterInnerItemBinding>inflateInternal(inflater, R.layout.fragment_filter_list_dialog_filter_inner_item, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentFilterListDialogFilterInnerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentFilterListDialogFilterInnerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the view is created unattached and takes
        // no layout params from a parent.
        return ViewDataBinding.<FragmentFilterListDialogFilterInnerItemBinding>inflateInternal(inflater, R.layout.fragment_filter_list_dialog_filter_inner_item, null, false, component);
    }
    @NonNull
    public static FragmentFilterListDialogFilterInnerItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentFilterListDialogFilterInnerItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing view of this layout instead of inflating a new one.
        return (FragmentFilterListDialogFilterInnerItemBinding)bind(component, view, R.layout.fragment_filter_list_dialog_filter_inner_item);
    }
}

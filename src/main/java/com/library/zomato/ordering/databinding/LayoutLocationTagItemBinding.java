/*
 * Abstract binding for layout_location_tag_item that exposes the toggleButton view and a bindable
 * AddressTagViewModel, with setViewmodel left to the subclass. The inflate and bind overloads
 * without a component fill in DataBindingUtil's default component. All of them end in
 * ViewDataBinding.inflateInternal or bind with this layout's id.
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

import com.library.zomato.ordering.order.address.v2.mapping.AddressTagViewModel;
import com.zomato.ui.android.buttons.ZUKToggleButton;

public abstract class LayoutLocationTagItemBinding extends ViewDataBinding {
    @NonNull
    public final ZUKToggleButton toggleButton;
    /**
     * The subclass's setViewmodel writes this field, and getViewmodel returns it unchanged.
     */
    @Bindable
    protected AddressTagViewModel mViewmodel;
    /**
     * _localFieldCount is the number of observable slots the subclass registers in; the toggle
     * button comes from the bindings array the subclass maps.
     */
    protected LayoutLocationTagItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ZUKToggleButton toggleButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toggleButton = toggleButton;
    }
    public abstract void setViewmodel(@Nullable AddressTagViewModel viewmodel);
    @Nullable
    public AddressTagViewModel getViewmodel() {
        return mViewmodel;
    }
    @NonNull
    public static LayoutLocationTagItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutLocationTagItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot follow LayoutInflater rules: with attachToRoot false, root only
        // supplies layout params.
        return ViewDataBinding.<LayoutLocationTagItemBinding>inflateInternal(inflater, R.layout.layout_location_tag_item, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutLocationTagItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutLocationTagItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach, so the new root gets no parent layout
        // params.
        return ViewDataBinding.<LayoutLocationTagItemBinding>inflateInternal(inflater, R.layout.layout_location_tag_item, null, false, component);
    }
    public static LayoutLocationTagItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutLocationTagItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on view being the root of layout_location_tag_item.
        return (LayoutLocationTagItemBinding)bind(component, view, R.layout.layout_location_tag_item);
    }
}

/*
 * Abstract binding for layout_location_tag_item_with_text. It holds the two included layouts as
 * child bindings, tagLayout and textLayout, and a bindable AddressTextItemViewModel whose setter
 * the subclass supplies. The inflate and bind overloads fill in the default component when none is
 * given, and all of them go through this layout's id.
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

import com.library.zomato.ordering.order.address.v2.mapping.AddressTextItemViewModel;

public abstract class LayoutLocationTagItemWithTextBinding extends ViewDataBinding {

    /**
     * Child binding for the included layout_location_tag_item; the subclass gives it its own tag
     * view model.
     */
    @NonNull
    public final LayoutLocationTagItemBinding tagLayout;
    /**
     * Child binding for the included item_address_field; its root's visibility and its data are
     * set from the parent.
     */
    @NonNull
    public final ItemAddressFieldBinding textLayout;

    @Bindable
    protected AddressTextItemViewModel mViewmodel;
    protected LayoutLocationTagItemWithTextBinding(Object _bindingComponent, View _root, int _localFieldCount, LayoutLocationTagItemBinding tagLayout, ItemAddressFieldBinding textLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tagLayout = tagLayout;
        // Marks each child as contained by this binding, so the child's rebind requests are routed
        // through this one.
        setContainedBinding(this.tagLayout);
        this.textLayout = textLayout;
        setContainedBinding(this.textLayout);
    }
    public abstract void setViewmodel(@Nullable AddressTextItemViewModel viewmodel);
    @Nullable
    public AddressTextItemViewModel getViewmodel() {
        return mViewmodel;
    }
    @NonNull
    public static LayoutLocationTagItemWithTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutLocationTagItemWithTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Same as the other inflate paths except that the caller supplies the component.
        return ViewDataBinding.<LayoutLocationTagItemWithTextBinding>inflateInternal(inflater, R.layout.layout_location_tag_item_with_text, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutLocationTagItemWithTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutLocationTagItemWithTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LayoutLocationTagItemWithTextBinding>inflateInternal(inflater, R.layout.layout_location_tag_item_with_text, null, false, component);
    }
    public static LayoutLocationTagItemWithTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutLocationTagItemWithTextBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on view being the root of layout_location_tag_item_with_text.
        return (LayoutLocationTagItemWithTextBinding)bind(component, view, R.layout.layout_location_tag_item_with_text);
    }
}

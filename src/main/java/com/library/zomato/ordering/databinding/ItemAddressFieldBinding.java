/*
 * Declares the binding for the item_address_field layout. It holds four view references and an
 * AddressFieldItem and leaves setData to a subclass. Static inflate and bind factories create or
 * wrap views of that layout. Each overload without a component argument delegates to the one that
 * takes the default DataBindingComponent, which calls inflateInternal or bind with the layout id.
 */
package com.library.zomato.ordering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemAddressFieldBinding extends ViewDataBinding {

    /**
     * Holds the value last given to the subclass's setData; getData returns it as is, and it stays
     * null until data is set.
     */
    @Nullable
    protected com.library.zomato.ordering.order.address.v2.mapping.AddressFieldItem mData;

    @NonNull
    public final android.view.View disabledView;
    @NonNull
    public final com.zomato.ui.lib.molecules.ZTextInputField editTextOtherAddress;
    @NonNull
    public final com.zomato.ui.lib.atom.ZTextView hintView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * _localFieldCount tells the base class how many observable slots the subclass uses. The views
     * arrive already cast, in the order of the parameters.
     */
    protected ItemAddressFieldBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View disabledView
        , com.zomato.ui.lib.molecules.ZTextInputField editTextOtherAddress
        , com.zomato.ui.lib.atom.ZTextView hintView
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.disabledView = disabledView;
        this.editTextOtherAddress = editTextOtherAddress;
        this.hintView = hintView;
        this.rootLayout = rootLayout;
    }

    public abstract void setData(@Nullable com.library.zomato.ordering.order.address.v2.mapping.AddressFieldItem Data);

    @Nullable
    public com.library.zomato.ordering.order.address.v2.mapping.AddressFieldItem getData() {
        return mData;
    }
    @NonNull
    public static ItemAddressFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
     */
    @Deprecated
    @NonNull
    public static ItemAddressFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemAddressFieldBinding>inflateInternal(inflater, com.library.zomato.ordering.R.layout.item_address_field, root, attachToRoot, component);
    }
    @NonNull
    public static ItemAddressFieldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * @Deprecated use {@link #inflate(LayoutInflater)} instead.
     */
    @Deprecated
    @NonNull
    public static ItemAddressFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemAddressFieldBinding>inflateInternal(inflater, com.library.zomato.ordering.R.layout.item_address_field, null,false, component);
    }
    @NonNull
    public static ItemAddressFieldBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * @Deprecated use {@link #bind(View)} instead.
     */
    @Deprecated
    @NonNull
    public static ItemAddressFieldBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the layout id producing this binding type.
        return (ItemAddressFieldBinding)bind(component, view, com.library.zomato.ordering.R.layout.item_address_field);
    }

}

/*
 * Declares the typed view holder for the add-address list item: one text view, a nullable
 * AddAddressItemViewModel field, and static factories that inflate or bind the
 * location_item_add_address layout. The view model is set through the abstract setViewmodel, which
 * the concrete subclass implements to schedule its binding pass. getViewmodel only returns what
 * was last set.
 */
package com.library.zomato.ordering.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class LocationItemAddAddressBinding extends ViewDataBinding {

    @NonNull
    public final com.zomato.ui.lib.atom.ZTextView locationItem;
   /**
    * Protected so the subclass can read it during binding; it is null until setViewmodel is
    * called.
    */
   @Nullable
   protected com.library.zomato.ordering.location.search.recyclerview.viewmodel.AddAddressItemViewModel mViewmodel;

    @Nullable
    public com.library.zomato.ordering.location.search.recyclerview.viewmodel.AddAddressItemViewModel getViewmodel() {
        return mViewmodel;
}

    protected LocationItemAddAddressBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zomato.ui.lib.atom.ZTextView locationItem
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.locationItem = locationItem;
    }

    @NonNull
    public static LocationItemAddAddressBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
}
    @NonNull
    @Deprecated
    public static LocationItemAddAddressBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates detached from any parent. Use the ViewGroup overload when layout params from a
        // parent are needed.
        return (LocationItemAddAddressBinding) ViewDataBinding.inflateInternal(inflater, com.library.zomato.ordering.R.layout.location_item_add_address, null, false, bindingComponent);
    }
    @NonNull
    public static LocationItemAddAddressBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
}
    @NonNull
    @Deprecated
    public static LocationItemAddAddressBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (LocationItemAddAddressBinding) ViewDataBinding.inflateInternal(inflater, com.library.zomato.ordering.R.layout.location_item_add_address, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LocationItemAddAddressBinding bind(@NonNull android.view.View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
}
    @Deprecated
    public static LocationItemAddAddressBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The cast assumes the view is the root of location_item_add_address.
        return (LocationItemAddAddressBinding)bind(bindingComponent, view, com.library.zomato.ordering.R.layout.location_item_add_address);
    }
    /**
     * Implementations store the model and schedule a rebind.
     */
    public abstract void setViewmodel(@Nullable com.library.zomato.ordering.location.search.recyclerview.viewmodel.AddAddressItemViewModel Viewmodel);
}

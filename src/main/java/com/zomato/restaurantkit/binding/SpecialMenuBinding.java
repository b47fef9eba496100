/*
 * Abstract binding for the special menu feed layout. It holds only a FeedSpecialMenuViewModel and
 * exposes no views as fields. The inflate methods build the concrete binding from
 * layout_feed_special_menu, and a subclass implements setViewModel.
 */
package com.zomato.restaurantkit.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SpecialMenuBinding extends ViewDataBinding  {

    // variables

    @Nullable
    protected com.zomato.restaurantkit.newRestaurant.viewmodel.FeedSpecialMenuViewModel mViewModel;

    @SuppressWarnings({"unchecked", "OptionalUsedAsFieldOrParameterType"})
    protected SpecialMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
                                       ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable com.zomato.restaurantkit.newRestaurant.viewmodel.FeedSpecialMenuViewModel viewModel);


    @NonNull
    public static SpecialMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; the deprecated four-argument overload performs
        // the actual inflation.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @SuppressWarnings("unchecked")
    @Deprecated
    @NonNull
    public static SpecialMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only while layout_feed_special_menu is bound by a SpecialMenuBinding
        // subclass.
        return (SpecialMenuBinding)ViewDataBinding.inflateInternal(inflater, com.zomato.restaurantkit.R.layout.layout_feed_special_menu, root, attachToRoot, bindingComponent);
    }
}

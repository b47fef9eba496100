/*
 * Abstract binding for the merchant promo feed layout. It exposes the title and price texts and
 * holds a FeedMerchantPromoViewModel. The static inflate methods create the concrete binding from
 * layout_feed_merchant_promo, and setViewModel is left to the subclass, which schedules the
 * rebind.
 */
package com.zomato.restaurantkit.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public abstract class MerchantPromoBinding extends ViewDataBinding  {

    // views

    @NonNull
    public final NitroTextView titleText;

    @NonNull
    public final NitroTextView priceText;

    // variables

    @Nullable
    protected com.zomato.restaurantkit.newRestaurant.viewmodel.FeedMerchantPromoViewModel mViewModel;

    @SuppressWarnings({"unchecked", "OptionalUsedAsFieldOrParameterType"})
    protected MerchantPromoBinding(Object _bindingComponent, View _root, int _localFieldCount
                                       , NitroTextView titleText
                                       , NitroTextView priceText
                                       ) {
        // Both text views come already located by the subclass and are kept as final fields for
        // direct access.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.priceText = priceText;
    }
    public abstract void setViewModel(@Nullable com.zomato.restaurantkit.newRestaurant.viewmodel.FeedMerchantPromoViewModel viewModel);


    @NonNull
    public static MerchantPromoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default DataBindingComponent; when root is null there is no parent,
        // so attachToRoot has no effect.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @SuppressWarnings("unchecked")
    @Deprecated
    @NonNull
    public static MerchantPromoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only while this layout is bound by a MerchantPromoBinding subclass.
        return (MerchantPromoBinding)ViewDataBinding.inflateInternal(inflater, com.zomato.restaurantkit.R.layout.layout_feed_merchant_promo, root, attachToRoot, bindingComponent);
    }
}

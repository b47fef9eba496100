/*
 * Abstract binding for the merchant event feed layout. It holds the seven views the layout exposes
 * and the FeedMerchantEventViewModel. Its inflate helpers build the concrete binding from
 * layout_feed_merchant_event, while setViewModel and all view updates belong to the subclass.
 */
package com.zomato.restaurantkit.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;

public abstract class MerchantEventBinding extends ViewDataBinding  {

    // views

    @NonNull
    public final Barrier barrier;

    @NonNull
    public final RoundedImageView imageView;

    @NonNull
    public final NitroTextView nameText;

    @NonNull
    public final NitroTextView descriptionText;

    @NonNull
    public final NitroTextView actionText;

    @NonNull
    public final FeedHeaderSnippet headerSnippet;

    @NonNull
    public final IconFont calendarIcon;

    // variables

    @Nullable
    protected com.zomato.restaurantkit.newRestaurant.viewmodel.FeedMerchantEventViewModel mViewModel;

    @SuppressWarnings({"unchecked", "OptionalUsedAsFieldOrParameterType"})
    protected MerchantEventBinding(Object _bindingComponent, View _root, int _localFieldCount
                                       , Barrier barrier
                                       , RoundedImageView imageView
                                       , NitroTextView nameText
                                       , NitroTextView descriptionText
                                       , NitroTextView actionText
                                       , FeedHeaderSnippet headerSnippet
                                       , IconFont calendarIcon
                                       ) {
        // The views arrive already located by the subclass. Each is stored once as a final field,
        // so callers can reach them directly without looking them up.
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.imageView = imageView;
        this.nameText = nameText;
        this.descriptionText = descriptionText;
        this.actionText = actionText;
        this.headerSnippet = headerSnippet;
        this.calendarIcon = calendarIcon;
    }
    /**
     * MerchantEventBindingImpl implements this by storing the model, marking it dirty and
     * requesting a rebind, rather than updating the views at once.
     */
    public abstract void setViewModel(@Nullable com.zomato.restaurantkit.newRestaurant.viewmodel.FeedMerchantEventViewModel viewModel);


    @NonNull
    public static MerchantEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent from DataBindingUtil; root may be null, following
        // LayoutInflater rules.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @SuppressWarnings("unchecked")
    @Deprecated
    @NonNull
    public static MerchantEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout and returns its binding; the cast holds only while
        // this layout is bound by a MerchantEventBinding subclass.
        return (MerchantEventBinding)ViewDataBinding.inflateInternal(inflater, com.zomato.restaurantkit.R.layout.layout_feed_merchant_event, root, attachToRoot, bindingComponent);
    }
}

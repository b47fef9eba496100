/*
 * Abstract binding base for the nitro_restaurant_snippet layout. It exposes fourteen views as
 * public final fields and holds the RestaurantSnippetViewModel variable, which subclasses update
 * through setData. The static inflate and bind methods create a binding for that layout, or attach
 * one to it, through ViewDataBinding, then cast the result to this type. The overloads without a
 * component argument pass DataBindingUtil's default component.
 */
package com.zomato.ui.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.ui.android.R;
import com.zomato.ui.android.buttons.ZLinkButton;
import com.zomato.ui.android.buttons.ZTextButton;
import com.zomato.ui.android.customViews.ZRatingView;
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetViewModel;
import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class RestaurantSnippetBinding extends ViewDataBinding {
    public final ZTextView titleText;
    public final ZTextView subtitleText;
    public final ZLinkButton primaryButton;
    public final RelativeLayout container;
    public final ZIconFontTextView overflowButton;
    public final ZRatingView ratingView;
    public final RoundedImageView restaurantImage;
    public final LinearLayout footer;
    public final ZLinkButton secondaryButton;
    public final ZTextButton actionButton;
    public final ZTextView nameText;
    public final ZTextView priceText;
    public final LinearLayout infoContainer;
    public final ZTextView addressText;
    // variables
    protected RestaurantSnippetViewModel data;

    /**
     * Returns whatever setData last stored; this is null before the first call.
     */
    public RestaurantSnippetViewModel getData() {
        return data;
    }
    // Variable Setters
    public abstract void setData(RestaurantSnippetViewModel data);


    /**
     * localFieldCount goes to ViewDataBinding to size its observed-object slots. The views are
     * stored in the order given, so a subclass must pass them in exactly this parameter order.
     */
    protected RestaurantSnippetBinding(Object bindingComponent, View root, int localFieldCount, ZTextView titleText, ZTextView subtitleText, ZLinkButton primaryButton, RelativeLayout container, ZIconFontTextView overflowButton, ZRatingView ratingView, RoundedImageView restaurantImage, LinearLayout footer, ZLinkButton secondaryButton, ZTextButton actionButton, ZTextView nameText, ZTextView priceText, LinearLayout infoContainer, ZTextView addressText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.primaryButton = primaryButton;
        this.container = container;
        this.overflowButton = overflowButton;
        this.ratingView = ratingView;
        this.restaurantImage = restaurantImage;
        this.footer = footer;
        this.secondaryButton = secondaryButton;
        this.actionButton = actionButton;
        this.nameText = nameText;
        this.priceText = priceText;
        this.infoContainer = infoContainer;
        this.addressText = addressText;
    }

    //Static Methods

    public static RestaurantSnippetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates to the overload that takes a component, passing androidx.databinding.DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Deprecated overload that takes the binding component explicitly.
     */
    @Deprecated
    public static RestaurantSnippetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds only if the binding built for R.layout.nitro_restaurant_snippet is a
        // subclass of this type; otherwise it throws ClassCastException.
        return (RestaurantSnippetBinding)ViewDataBinding.inflateInternal(inflater,  R.layout.nitro_restaurant_snippet, root, attachToRoot, bindingComponent);
    }

    public static RestaurantSnippetBinding bind(View view) {
        // Uses the default component, like the three-argument inflate.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RestaurantSnippetBinding bind(View view, Object bindingComponent) {
        // Attaches to a view that was already inflated from the same layout id, with the same cast
        // rule as inflate.
        return (RestaurantSnippetBinding)bind(bindingComponent, view, R.layout.nitro_restaurant_snippet);
    }
 }

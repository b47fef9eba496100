/*
 * Declares the binding for the item_cart_recommendation layout. It holds thirteen view references,
 * including ConstraintLayout barriers and guidelines, and a CartRecommendationItemViewModel, and
 * leaves setData to a subclass. Static inflate factories create new views of this layout and bind
 * factories wrap an existing one. Each overload without a component argument delegates to the one
 * taking the default DataBindingComponent.
 */
package com.library.zomato.ordering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemCartRecommendationBinding extends ViewDataBinding {

    /**
     * getData returns this field as is, so it stays null until a subclass assigns it.
     */
    @Nullable
    protected com.library.zomato.ordering.nitro.cart.recommendations.viewmodels.CartRecommendationItemViewModel mData;

    /**
     * Barriers and guidelines are exposed like the other views even though they only position
     * siblings inside the ConstraintLayout.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Barrier barrier;
    @NonNull
    public final androidx.constraintlayout.widget.Barrier barrier5;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline endGuideline;
    @NonNull
    public final com.zomato.ui.android.iconFonts.IconFont iconfont;
    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView imageview;
    @NonNull
    public final com.zomato.ui.android.nitro.textViewNew.NitroTextView itemAdded;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline startGuideline;
    @NonNull
    public final com.zomato.ui.lib.molecules.ZStepper stepperMenuItem;
    @NonNull
    public final com.zomato.ui.android.nitro.textViewNew.NitroTextView tvMenuItemCost;
    @NonNull
    public final com.zomato.ui.android.nitro.textViewNew.NitroTextView tvMenuItemCostWithoutDiscount;
    @NonNull
    public final com.zomato.ui.android.nitro.textViewNew.NitroTextView tvMenuItemTitle;
    @NonNull
    public final com.zomato.ui.android.nitro.textViewNew.NitroTextView tvMenuItemTitleDummy;
    @NonNull
    public final android.widget.ImageView vegNonVegIcon;

    /**
     * Each view argument is stored once in the final field of the same name, so the references
     * cannot change after construction.
     */
    protected ItemCartRecommendationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Barrier barrier
        , androidx.constraintlayout.widget.Barrier barrier5
        , androidx.constraintlayout.widget.Guideline endGuideline
        , com.zomato.ui.android.iconFonts.IconFont iconfont
        , com.makeramen.roundedimageview.RoundedImageView imageview
        , com.zomato.ui.android.nitro.textViewNew.NitroTextView itemAdded
        , androidx.constraintlayout.widget.Guideline startGuideline
        , com.zomato.ui.lib.molecules.ZStepper stepperMenuItem
        , com.zomato.ui.android.nitro.textViewNew.NitroTextView tvMenuItemCost
        , com.zomato.ui.android.nitro.textViewNew.NitroTextView tvMenuItemCostWithoutDiscount
        , com.zomato.ui.android.nitro.textViewNew.NitroTextView tvMenuItemTitle
        , com.zomato.ui.android.nitro.textViewNew.NitroTextView tvMenuItemTitleDummy
        , android.widget.ImageView vegNonVegIcon
    ) {
        // The base class is set up before the view fields are assigned; _localFieldCount is passed
        // through unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.barrier5 = barrier5;
        this.endGuideline = endGuideline;
        this.iconfont = iconfont;
        this.imageview = imageview;
        this.itemAdded = itemAdded;
        this.startGuideline = startGuideline;
        this.stepperMenuItem = stepperMenuItem;
        this.tvMenuItemCost = tvMenuItemCost;
        this.tvMenuItemCostWithoutDiscount = tvMenuItemCostWithoutDiscount;
        this.tvMenuItemTitle = tvMenuItemTitle;
        this.tvMenuItemTitleDummy = tvMenuItemTitleDummy;
        this.vegNonVegIcon = vegNonVegIcon;
    }

    /**
     * getData reads mData directly, so an implementation must assign that field for getData to
     * return the new value.
     */
    public abstract void setData(@Nullable com.library.zomato.ordering.nitro.cart.recommendations.viewmodels.CartRecommendationItemViewModel Data);

    @Nullable
    public com.library.zomato.ordering.nitro.cart.recommendations.viewmodels.CartRecommendationItemViewModel getData() {
        return mData;
    }
    @NonNull
    public static ItemCartRecommendationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
     */
    @Deprecated
    @NonNull
    public static ItemCartRecommendationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates item_cart_recommendation and returns its binding, cast by the
        // type argument.
        return ViewDataBinding.<ItemCartRecommendationBinding>inflateInternal(inflater, com.library.zomato.ordering.R.layout.item_cart_recommendation, root, attachToRoot, component);
    }
    @NonNull
    public static ItemCartRecommendationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent by passing through to the overload that takes a component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * @Deprecated use {@link #inflate(LayoutInflater)} instead.
     */
    @Deprecated
    @NonNull
    public static ItemCartRecommendationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the new view is not attached and gets no
        // parent layout parameters.
        return ViewDataBinding.<ItemCartRecommendationBinding>inflateInternal(inflater, com.library.zomato.ordering.R.layout.item_cart_recommendation, null,false, component);
    }
    @NonNull
    public static ItemCartRecommendationBinding bind(@NonNull View view) {
        // Wraps a view already inflated from item_cart_recommendation instead of inflating a new
        // one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * @Deprecated use {@link #bind(View)} instead.
     */
    @Deprecated
    @NonNull
    public static ItemCartRecommendationBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the layout id producing this binding type for the given view.
        return (ItemCartRecommendationBinding)bind(component, view, com.library.zomato.ordering.R.layout.item_cart_recommendation);
    }

}

/*
 * Declares the binding for the item_order_res_tile_home_v2 restaurant tile layout. It holds a
 * final reference to each view of the tile, the current RestaurantHomeItemViewModel, and static
 * factories that either inflate that layout or wrap a view already inflated from it. Callers get
 * an instance from inflate or bind, then pass a view model to setData. The implementation stores
 * that model in mData and schedules the views to be refreshed from it. The view fields are
 * assigned once in the constructor and never change, so a holder can keep one binding and call
 * setData again with new models.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.library.zomato.ordering.nitro.home.recyclerview.restaurant.RestaurantHomeItemViewModel;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.ui.android.customViews.ZRatingView;
import com.zomato.ui.android.nitro.textViewNew.NitroIconFontTextView;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.separatorNew.NitroZSeparator;
import com.zomato.ui.android.tags.RestaurantTag;

public abstract class ItemOrderResTileHomeV2Binding extends ViewDataBinding {
    /**
     * Barriers, guidelines and the group are ConstraintLayout helpers for position or visibility.
     * The other fields are the tile's content views, which the implementation fills from the view
     * model.
     */
    public final Barrier detailsBarrier;
    public final Guideline endGuideline;
    public final NitroTextView itemOrderAd;
    public final ImageView itemOrderDiscountTagShimmer;
    public final NitroIconFontTextView itemOrderEta;
    public final NitroTextView itemOrderExclusive;
    public final RoundedImageView itemOrderPiggybankImage;
    public final NitroTextView itemOrderResAddress;
    public final NitroTextView itemOrderResCft;
    public final NitroTextView itemOrderResCuisine;
    public final NitroTextView itemOrderResDescription;
    public final RoundedImageView itemOrderResImage;
    public final NitroTextView itemOrderResName;
    public final ZRatingView itemOrderResRating;
    public final RestaurantTag itemOrderTagDiscount;
    public final NitroIconFontTextView itemOrderTrack;
    public final Guideline middleGuideline;
    public final View promoContainer;
    public final NitroTextView promoDescription;
    public final Group promoGroup;
    public final NitroTextView promoText;
    public final Barrier rightBarrier;
    public final ConstraintLayout rootContainer;
    public final FrameLayout shimmerView;
    public final Guideline startGuideline;
    public final Barrier textBarrier;
    public final NitroZSeparator textSeparator;
    public final Guideline topGuideline;
    /**
     * Holds the model last passed to setData and stays null until then. The implementation reads
     * this field on every rebind.
     */
    protected RestaurantHomeItemViewModel mData;

    /**
     * Implementations store the model, listen to it for change notifications and request a rebind.
     */
    public abstract void setData(RestaurantHomeItemViewModel restaurantHomeItemViewModel);

    /**
     * The int goes to ViewDataBinding as the number of observed fields. The implementation passes
     * 1, which is the view model.
     */
    protected ItemOrderResTileHomeV2Binding(Object obj, View view, int i, Barrier detailsBarrier, Guideline endGuideline, NitroTextView itemOrderAd, ImageView itemOrderDiscountTagShimmer, NitroIconFontTextView itemOrderEta, NitroTextView itemOrderExclusive, RoundedImageView itemOrderPiggybankImage, NitroTextView itemOrderResAddress, NitroTextView itemOrderResCft, NitroTextView itemOrderResCuisine, NitroTextView itemOrderResDescription, RoundedImageView itemOrderResImage, NitroTextView itemOrderResName, ZRatingView itemOrderResRating, RestaurantTag itemOrderTagDiscount, NitroIconFontTextView itemOrderTrack, Guideline middleGuideline, View promoContainer, NitroTextView promoDescription, Group promoGroup, NitroTextView promoText, Barrier rightBarrier, ConstraintLayout rootContainer, FrameLayout shimmerView, Guideline startGuideline, Barrier textBarrier, NitroZSeparator textSeparator, Guideline topGuideline) {
        super(obj, view, i);
        this.detailsBarrier = detailsBarrier;
        this.endGuideline = endGuideline;
        this.itemOrderAd = itemOrderAd;
        this.itemOrderDiscountTagShimmer = itemOrderDiscountTagShimmer;
        this.itemOrderEta = itemOrderEta;
        this.itemOrderExclusive = itemOrderExclusive;
        this.itemOrderPiggybankImage = itemOrderPiggybankImage;
        this.itemOrderResAddress = itemOrderResAddress;
        this.itemOrderResCft = itemOrderResCft;
        this.itemOrderResCuisine = itemOrderResCuisine;
        this.itemOrderResDescription = itemOrderResDescription;
        this.itemOrderResImage = itemOrderResImage;
        this.itemOrderResName = itemOrderResName;
        this.itemOrderResRating = itemOrderResRating;
        this.itemOrderTagDiscount = itemOrderTagDiscount;
        this.itemOrderTrack = itemOrderTrack;
        this.middleGuideline = middleGuideline;
        this.promoContainer = promoContainer;
        this.promoDescription = promoDescription;
        this.promoGroup = promoGroup;
        this.promoText = promoText;
        this.rightBarrier = rightBarrier;
        this.rootContainer = rootContainer;
        this.shimmerView = shimmerView;
        this.startGuideline = startGuideline;
        this.textBarrier = textBarrier;
        this.textSeparator = textSeparator;
        this.topGuideline = topGuideline;
    }

    /**
     * Returns the model most recently given to setData, or null if none has been set.
     */
    public RestaurantHomeItemViewModel getData() {
        return this.mData;
    }

    /**
     * Uses the default binding component. When attachToParent is true, the inflated root is added
     * to viewGroup.
     */
    public static ItemOrderResTileHomeV2Binding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemOrderResTileHomeV2Binding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object obj) {
        // The cast holds because inflateInternal creates the binding that belongs to
        // R.layout.item_order_res_tile_home_v2.
        return (ItemOrderResTileHomeV2Binding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_order_res_tile_home_v2, viewGroup, attachToParent, obj);
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and the caller
     * must attach it.
     */
    public static ItemOrderResTileHomeV2Binding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemOrderResTileHomeV2Binding inflate(LayoutInflater layoutInflater, Object obj) {
        return (ItemOrderResTileHomeV2Binding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_order_res_tile_home_v2, null, false, obj);
    }

    /**
     * Wraps a view that was already inflated from the tile layout instead of inflating a new one.
     */
    public static ItemOrderResTileHomeV2Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemOrderResTileHomeV2Binding bind(View view, Object obj) {
        return (ItemOrderResTileHomeV2Binding) ViewDataBinding.bind(obj, view, R.layout.item_order_res_tile_home_v2);
    }
}

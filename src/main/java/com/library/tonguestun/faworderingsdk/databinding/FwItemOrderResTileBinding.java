/*
 * Declares the views of the order tile layout used for home items and a slot for its
 * HomeItemViewModel. Factory methods inflate that layout through the data binding library and
 * return it typed as this binding. A concrete subclass supplies the views and implements
 * setViewModel.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.library.tonguestun.faworderingsdk.home.HomeItemViewModel;
import com.zomato.ui.lib.atom.ZRoundedImageView;
import com.zomato.ui.lib.atom.ZTag;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class FwItemOrderResTileBinding extends ViewDataBinding {

    public final Guideline endGuideline;
    public final ZTextView titleText;
    public final ZRoundedImageView imageView;
    public final FrameLayout imageContainer;
    public final ZTag tag;
    public final Guideline startGuideline;
    public final ZTextView subtitleText;
    public final ZTextView descriptionText;
    public final ZTextView ratingText;
    public final ZTextView priceText;
    public final View backgroundView;
    /**
     * Null until setViewModel runs; the subclass reads it during binding and again when a click
     * arrives.
     */
    protected HomeItemViewModel viewModel;

    protected FwItemOrderResTileBinding(Object _bindingComponent, View _root, int _localFieldCount, Guideline endGuideline, ZTextView titleText, ZRoundedImageView imageView, FrameLayout imageContainer, ZTag tag, Guideline startGuideline, ZTextView subtitleText, ZTextView descriptionText, ZTextView ratingText, ZTextView priceText, View backgroundView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.endGuideline = endGuideline;
        this.titleText = titleText;
        this.imageView = imageView;
        this.imageContainer = imageContainer;
        this.tag = tag;
        this.startGuideline = startGuideline;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.ratingText = ratingText;
        this.priceText = priceText;
        this.backgroundView = backgroundView;
    }

    public static FwItemOrderResTileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form, using the library's default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FwItemOrderResTileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates the layout and returns its binding; the cast relies on that
        // layout's binding being this type.
        return ((FwItemOrderResTileBinding) ViewDataBinding.inflateInternal(inflater, com.library.tonguestun.faworderingsdk.R.layout.fw_item_order_res_tile_home, root, attachToRoot, bindingComponent));
    }

    /**
     * Implementations register the model for property-change callbacks and schedule a rebind.
     */
    public abstract void setViewModel(HomeItemViewModel hIVM);
}

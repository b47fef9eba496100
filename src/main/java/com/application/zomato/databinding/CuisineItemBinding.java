/*
 * An abstract binding for the home cuisine item layout. It holds the title text and rounded image
 * views and the current CuisineViewModel, while a concrete subclass implements setItem and the
 * view updates. The inflate helpers build it from item_home_cuisine_item through the data binding
 * framework.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.nitro.home.listfragment.rv.viewmodel.CuisineViewModel;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public abstract class CuisineItemBinding extends ViewDataBinding {

    public final RoundedImageView image;

    /**
     * Set by the subclass's setItem; null until an item is bound.
     */
    protected CuisineViewModel item;

    public final NitroTextView titleText;

    protected CuisineItemBinding(Object bindingComponent, View view, int localFieldCount, NitroTextView nitroTextView, RoundedImageView roundedImageView) {
        super(bindingComponent, view, localFieldCount);
        this.titleText = nitroTextView;
        this.image = roundedImageView;
    }

    public static CuisineItemBinding inflate(LayoutInflater layoutInflater) {
        // Uses the framework's default binding component.
        return inflate(layoutInflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CuisineItemBinding inflate(LayoutInflater layoutInflater, Object component) {
        // Inflated with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return (CuisineItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_home_cuisine_item, null, false, component);
    }

    public CuisineViewModel getItem() {
        return this.item;
    }

    public abstract void setItem(CuisineViewModel cuisineViewModel);
}

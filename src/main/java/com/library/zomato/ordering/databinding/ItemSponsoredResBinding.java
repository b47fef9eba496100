/*
 * Declares the binding for the sponsored item layout, exposing its RelativeLayout image container
 * and holding one RestaurantViewModel. Static factories inflate item_sponsored_res or wrap a view
 * already inflated from it, and use the DataBindingUtil default component unless one is passed.
 * The setter is setViewModel with a capital M, unlike the setViewmodel of the separator and timing
 * bindings.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.mvvm.viewmodel.recyclerview.RestaurantViewModel;

public abstract class ItemSponsoredResBinding extends ViewDataBinding {
    public final RelativeLayout resImage;
    /**
     * Null until setViewModel is called on the implementing class; getViewModel returns it as
     * stored.
     */
    protected RestaurantViewModel mViewModel;

    protected ItemSponsoredResBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout resImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.resImage = resImage;
    }

    /**
     * When attachToRoot is true the inflated view is added to root; otherwise root only supplies
     * layout parameters.
     */
    public static ItemSponsoredResBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSponsoredResBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ItemSponsoredResBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_sponsored_res, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root to a
     * container.
     */
    public static ItemSponsoredResBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSponsoredResBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (ItemSponsoredResBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_sponsored_res,
                null, false, bindingComponent);
    }

    /**
     * Wraps a view already inflated from item_sponsored_res instead of inflating a new one.
     */
    public static ItemSponsoredResBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSponsoredResBinding bind(View view, Object bindingComponent) {
        return (ItemSponsoredResBinding) bind(bindingComponent, view, R.layout.item_sponsored_res);
    }

    public abstract void setViewModel(RestaurantViewModel viewModel);

    public RestaurantViewModel getViewModel() {
        return mViewModel;
    }
}

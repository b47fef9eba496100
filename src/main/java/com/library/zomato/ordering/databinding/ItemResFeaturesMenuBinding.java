/*
 * Declares the binding for the item_res_features_menu layout, which has a circular image and a
 * title but no subtitle. Static factories inflate that layout or wrap a view already inflated from
 * it. Callers get the binding and then set the image and title views themselves.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.lib.atom.ZCircularImageView;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class ItemResFeaturesMenuBinding extends ViewDataBinding {
    public final ZCircularImageView image;
    public final ZTextView title;

    /**
     * The int is the number of observed fields, passed straight to ViewDataBinding.
     */
    protected ItemResFeaturesMenuBinding(Object obj, View view, int i, ZCircularImageView image, ZTextView title) {
        super(obj, view, i);
        this.image = image;
        this.title = title;
    }

    /**
     * Uses the default component. viewGroup supplies layout params, and it also becomes the parent
     * when attachToParent is true.
     */
    public static ItemResFeaturesMenuBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemResFeaturesMenuBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object obj) {
        // Casts the binding that inflateInternal creates for R.layout.item_res_features_menu.
        return (ItemResFeaturesMenuBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_res_features_menu, viewGroup, attachToParent, obj);
    }

    /**
     * Inflates with no parent, so the returned root is unattached.
     */
    public static ItemResFeaturesMenuBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemResFeaturesMenuBinding inflate(LayoutInflater layoutInflater, Object obj) {
        return (ItemResFeaturesMenuBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_res_features_menu, null, false, obj);
    }

    /**
     * Wraps an existing view of the menu layout instead of inflating a new one.
     */
    public static ItemResFeaturesMenuBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemResFeaturesMenuBinding bind(View view, Object obj) {
        return (ItemResFeaturesMenuBinding) ViewDataBinding.bind(obj, view, R.layout.item_res_features_menu);
    }
}

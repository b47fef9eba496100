/*
 * Declares the binding for the item_res_features layout: one circular image plus title and
 * subtitle text views. Static factories inflate the layout or wrap a view already inflated from
 * it. No variable setter is declared, so callers fill the three public views directly after
 * getting the binding.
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

public abstract class ItemResFeaturesBinding extends ViewDataBinding {
    public final ZCircularImageView image;
    public final ZTextView subtitle;
    public final ZTextView title;

    /**
     * The int is the number of observed fields, and the implementation passes 0.
     */
    protected ItemResFeaturesBinding(Object obj, View view, int i, ZCircularImageView image, ZTextView subtitle, ZTextView title) {
        super(obj, view, i);
        this.image = image;
        this.subtitle = subtitle;
        this.title = title;
    }

    /**
     * With attachToParent false, viewGroup only supplies layout params and the view comes back
     * unattached.
     */
    public static ItemResFeaturesBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemResFeaturesBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object obj) {
        // Casts the binding that inflateInternal creates for R.layout.item_res_features.
        return (ItemResFeaturesBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_res_features, viewGroup, attachToParent, obj);
    }

    /**
     * Inflates with no parent, so the caller must attach the root.
     */
    public static ItemResFeaturesBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemResFeaturesBinding inflate(LayoutInflater layoutInflater, Object obj) {
        return (ItemResFeaturesBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_res_features, null, false, obj);
    }

    /**
     * Wraps a view already inflated from item_res_features without inflating again.
     */
    public static ItemResFeaturesBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemResFeaturesBinding bind(View view, Object obj) {
        return (ItemResFeaturesBinding) ViewDataBinding.bind(obj, view, R.layout.item_res_features);
    }
}

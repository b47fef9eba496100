/*
 * Exposes a footer row's container, image and text views and the BlurTextViewModel bound to them.
 * Its inflate methods build the item_home_footer layout and return the binding. The subclass's
 * setData stores the model and drives the view updates.
 */
package com.zomato.ui.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.R;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class HomeFooterBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final ImageView image;
    /**
     * Set by the subclass's setData and returned by getData; it is null before the first set.
     */
    protected com.zomato.ui.android.blurtext.viewmodel.BlurTextViewModel data;
    public final ZTextView text;

    protected HomeFooterBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image, LinearLayout container, ZTextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.container = container;
        this.text = text;
    }

    /**
     * When attachToRoot is true the inflated root is attached to viewGroup, as with LayoutInflater.inflate.
     */
    public static HomeFooterBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        // Delegates with the default component from DataBindingUtil.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HomeFooterBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, Object bindingComponent) {
        // Inflates item_home_footer and returns its binding, using bindingComponent.
        return (HomeFooterBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_home_footer, viewGroup, attachToRoot, bindingComponent);
    }

    public com.zomato.ui.android.blurtext.viewmodel.BlurTextViewModel getData() {
        return this.data;
    }

    /**
     * This method is abstract, so the subclass decides how the model reaches the views; getData
     * only returns what the subclass stores in data.
     */
    public abstract void setData(com.zomato.ui.android.blurtext.viewmodel.BlurTextViewModel blurTextViewModel);
}

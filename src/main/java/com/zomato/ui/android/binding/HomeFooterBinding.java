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

/**
 * Base binding for the home footer; data holds the blur-text model shown in text, and image is not
 * bound to the model.
 */
public abstract class HomeFooterBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final ImageView image;
    protected com.zomato.ui.android.blurtext.viewmodel.BlurTextViewModel data;
    public final ZTextView text;

    protected HomeFooterBinding(Object obj, View view, int i, ImageView imageView, LinearLayout linearLayout, ZTextView zTextView) {
        super(obj, view, i);
        this.image = imageView;
        this.container = linearLayout;
        this.text = zTextView;
    }

    /**
     * When z is true the inflated root is attached to viewGroup, as with LayoutInflater.inflate.
     */
    public static HomeFooterBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HomeFooterBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // Inflates item_home_footer and returns its binding, using the component obj.
        return (HomeFooterBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_home_footer, viewGroup, z, obj);
    }

    public com.zomato.ui.android.blurtext.viewmodel.BlurTextViewModel getData() {
        return this.data;
    }

    public abstract void setData(com.zomato.ui.android.blurtext.viewmodel.BlurTextViewModel blurTextViewModel);
}

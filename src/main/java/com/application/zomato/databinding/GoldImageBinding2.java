/*
 * Declares the typed binding for layout_gold_image, which exposes a single ImageView as a public
 * field. Callers inflate it through the static methods and give an UnlockHeaderViewModel to
 * setItem, which a subclass implements to load the image.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.red.nitro.unlockflow.models.UnlockHeaderViewModel;

public abstract class GoldImageBinding2 extends ViewDataBinding {
    public final ImageView image;
    protected UnlockHeaderViewModel mItem;

    protected GoldImageBinding2(Object bindingComponent, View root, int localFieldCount, ImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.image = imageView;
    }

    /**
     * Delegates using DataBindingUtil's current default component.
     */
    public static GoldImageBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GoldImageBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, Object bindingComponent) {
        // The inflated result is cast to this type, so layout_gold_image must be bound to a
        // subclass of this class.
        return (GoldImageBinding2) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_gold_image, viewGroup, attachToRoot, bindingComponent);
    }

    public abstract void setItem(UnlockHeaderViewModel unlockHeaderViewModel);
}

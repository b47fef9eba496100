/*
 * Declares the typed binding for layout_gold_card, exposing the card image and its title and body
 * text views as public fields. Callers inflate it through the static methods and hand a
 * GoldCardViewModel to setItem, which a subclass implements to bind the model and its click
 * actions.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.red.nitro.unlockflow.models.GoldCardViewModel;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class GoldCardBinding extends ViewDataBinding {
    public final ZTextView bodyText;
    public final ImageView image;
    protected GoldCardViewModel mItem;
    public final ZTextView titleText;

    protected GoldCardBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView, ZTextView zTextView, ZTextView zTextView2) {
        super(bindingComponent, root, localFieldCount);
        this.image = imageView;
        this.titleText = zTextView;
        this.bodyText = zTextView2;
    }

    /**
     * Delegates using whatever component DataBindingUtil currently holds as its default.
     */
    public static GoldCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GoldCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, Object bindingComponent) {
        // The result is cast to this type, so layout_gold_card must be bound to a subclass of this
        // class.
        return (GoldCardBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_gold_card, viewGroup, attachToRoot, bindingComponent);
    }

    public abstract void setItem(GoldCardViewModel goldCardViewModel);
}

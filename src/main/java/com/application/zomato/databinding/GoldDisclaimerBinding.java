/*
 * Declares the typed binding for layout_gold_disclaimer, exposing an icon-font view and a
 * NitroTextView label as public fields. Callers inflate it through the static methods and pass an
 * UnlockTextViewModel to setItem, which a subclass implements to bind the model's values into
 * these views.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.red.nitro.unlockflow.models.UnlockTextViewModel;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public abstract class GoldDisclaimerBinding extends ViewDataBinding {
    public final IconFont icon;
    public final NitroTextView label;
    protected UnlockTextViewModel mItem;

    protected GoldDisclaimerBinding(Object bindingComponent, View root, int localFieldCount, IconFont iconFont, NitroTextView nitroTextView) {
        super(bindingComponent, root, localFieldCount);
        this.icon = iconFont;
        this.label = nitroTextView;
    }

    /**
     * Delegates using DataBindingUtil's current default component.
     */
    public static GoldDisclaimerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GoldDisclaimerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, Object bindingComponent) {
        // The inflated result is cast to this type, so the layout must be bound to a subclass of
        // this class.
        return (GoldDisclaimerBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_gold_disclaimer, viewGroup, attachToRoot, bindingComponent);
    }

    public abstract void setItem(UnlockTextViewModel unlockTextViewModel);
}

/*
 * Declares the typed binding for layout_gold_activated. Callers inflate it through the static
 * methods, then pass an UnlockPageViewModel to setItem, which a subclass implements to push the
 * model's values into the views. The Lottie animation view is exposed as a public field for
 * callers to use directly.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.red.nitro.unlockflow.models.UnlockPageViewModel;
import com.zomato.ui.lib.animation.ZLottieAnimationView;

public abstract class GoldActivatedBinding extends ViewDataBinding {
    public final ZLottieAnimationView avFromCode;
    protected UnlockPageViewModel mItem;

    protected GoldActivatedBinding(Object bindingComponent, View root, int localFieldCount, ZLottieAnimationView zLottieAnimationView) {
        super(bindingComponent, root, localFieldCount);
        this.avFromCode = zLottieAnimationView;
    }

    public static GoldActivatedBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GoldActivatedBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, Object bindingComponent) {
        // Both overloads end here. The inflated result is cast to this type, so the layout must be
        // bound to a subclass of this class or the cast fails.
        return (GoldActivatedBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_gold_activated, viewGroup, attachToRoot, bindingComponent);
    }

    public abstract void setItem(UnlockPageViewModel unlockPageViewModel);
}

/*
 * Abstract binding for the layout_gold_renewal layout: it keeps the root FrameLayout and the
 * ActionButtonViewModel set through setUnlockModel. Its static inflate helpers inflate that layout
 * and cast the result to this type.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.red.nitro.unlockflow.models.ActionButtonViewModel;

public abstract class GoldRenewalBinding extends ViewDataBinding{

    // View declarations.
    public final FrameLayout rootFrame;

    /**
     * Written by the concrete subclass in setUnlockModel and read there when bindings run.
     */
    protected ActionButtonViewModel mUnlockModel;

    protected GoldRenewalBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout rootFrame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootFrame = rootFrame;
    }

    public abstract void setUnlockModel(@Nullable ActionButtonViewModel unlockModel);

    /**
     * Delegates to the four-argument overload with the app-wide default binding component.
     */
    @NonNull
    public static GoldRenewalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    @Deprecated
    public static GoldRenewalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal picks the generated binding class for layout_gold_renewal; the cast
        // fails if that layout maps to a binding of another type.
        return (GoldRenewalBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_gold_renewal, root, attachToRoot, component);
    }
}

/*
 * Abstract binding for the layout_gold_text_view layout: it keeps the single ZTextView and the
 * GoldTextViewModel passed to setUnlockViewModel. Its static inflate methods inflate that layout
 * and cast the generated binding to this type.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.red.nitro.unlockflow.view.holders.GoldTextViewModel;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class GoldTextViewBinding extends ViewDataBinding{

    // View declarations.
    @NonNull
    public final ZTextView textView;

    /**
     * Written by the subclass's setUnlockViewModel; null leaves the text view bound to empty or
     * zero values.
     */
    protected GoldTextViewModel mUnlockViewModel;

    protected GoldTextViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ZTextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

    public abstract void setUnlockViewModel(@Nullable GoldTextViewModel unlockViewModel);

    /**
     * Uses DataBindingUtil's default component, so any binding adapters registered there apply.
     */
    @NonNull
    public static GoldTextViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static GoldTextViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The returned binding is cast to GoldTextViewBinding, so layout_gold_text_view must
        // produce a subclass of this type.
        return (GoldTextViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_gold_text_view, root, attachToRoot, component);
    }
}

/*
 * Declares the binding type for the key-value list item. It exposes five Guideline views and
 * stores a KeyValueVM, and its static inflate methods build a concrete binding from
 * list_item_key_value.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.infinity.misc.viewmodels.KeyValueVM;

public abstract class KeyValueBindingBase extends ViewDataBinding {

    public final Guideline leftGuideline;
    public final Guideline centerGuideline;
    public final Guideline rightGuideline;
    public final Guideline topGuideline;
    public final Guideline bottomGuideline;
    /**
     * Protected so the concrete binding can store and read the bound model; it starts as null.
     */
    protected KeyValueVM keyValueViewModel;

    protected KeyValueBindingBase(Object bindingComponent, View root, int localFieldCount, Guideline leftGuideline, Guideline centerGuideline, Guideline rightGuideline, Guideline topGuideline, Guideline bottomGuideline) {
        super(bindingComponent, root, localFieldCount);
        this.leftGuideline = leftGuideline;
        this.centerGuideline = centerGuideline;
        this.rightGuideline = rightGuideline;
        this.topGuideline = topGuideline;
        this.bottomGuideline = bottomGuideline;
    }

    public abstract void setViewModel(@Nullable KeyValueVM viewModel);

    /**
     * Uses the library's default binding component; attachToRoot decides whether the new view is
     * added to root.
     */
    public static KeyValueBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return KeyValueBindingBase.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static KeyValueBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates list_item_key_value and returns the binding created for it,
        // typed as this class.
        return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_key_value, root, attachToRoot, component);
    }

}

/*
 * Declares the binding type for the infinity home list item. It exposes the title text and a
 * center guideline, stores an InfinityDineOutVM, and inflates list_item_infinity_home through the
 * data binding library.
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
import com.application.zomato.infinity.misc.viewmodels.InfinityDineOutVM;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class ListItemInfinityHomeBinding extends ViewDataBinding {

    public final ZTextView titleText;
    public final Guideline centerGuideline;
    /**
     * Protected so the concrete binding can read the model during a pass; it starts as null.
     */
    protected InfinityDineOutVM viewModel;

    protected ListItemInfinityHomeBinding(Object bindingComponent, View root, int localFieldCount, ZTextView titleText, Guideline centerGuideline) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.centerGuideline = centerGuideline;
    }

    public abstract void setViewModel(@Nullable InfinityDineOutVM viewModel);

    /**
     * This overload uses the default binding component; the deprecated overload takes an explicit
     * one.
     */
    public static ListItemInfinityHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ListItemInfinityHomeBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemInfinityHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Returns the binding that the library creates for list_item_infinity_home, typed as this
        // class.
        return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_infinity_home, root, attachToRoot, component);
    }

}

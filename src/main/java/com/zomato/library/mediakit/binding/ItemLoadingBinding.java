/*
 * Declares the binding for the item_loading layout. It holds a LoadingItemViewModel that the
 * subclass renders, exposes no view fields, and offers static bind methods that wrap a root that
 * is already inflated.
 */
package com.zomato.library.mediakit.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zomato.library.mediakit.reviews.writereview.tag.LoadingItemViewModel;

public abstract class ItemLoadingBinding extends ViewDataBinding {

    protected LoadingItemViewModel mViewModel;

    protected ItemLoadingBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * Implementations register the model and schedule a rebind.
     */
    public abstract void setViewModel(@Nullable LoadingItemViewModel viewModel);

    public static ItemLoadingBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemLoadingBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
        // Casts the binding created for item_loading to this type.
        return (ItemLoadingBinding)bind(bindingComponent, root, com.zomato.library.mediakit.R.layout.item_loading);
    }
}

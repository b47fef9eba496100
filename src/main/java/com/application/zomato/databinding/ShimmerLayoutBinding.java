/*
 * Abstract binding for the shimmer_layout resource that holds an InfinityShimmerVM and offers
 * static inflate helpers.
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
import com.application.zomato.infinity.misc.viewmodels.InfinityShimmerVM;

/**
 * UI component based data binding for ShimmerLayout type.
 */

public abstract class ShimmerLayoutBinding extends ViewDataBinding {

    protected InfinityShimmerVM viewModel;

    protected ShimmerLayoutBinding(Object bindingComponent, View root, int localFieldCount){
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * Uses the default binding component from DataBindingUtil; the result is cast to this type, so
     * the layout's binding must extend this class, as ShimmerViewBinding does.
     */
    @NonNull
    public static ShimmerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ShimmerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.shimmer_layout into root, attaching it only when attachToRoot is true,
        // and casts the returned binding.
        return (ShimmerLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.shimmer_layout, root, attachToRoot, component);
    }

    /**
     * Implemented by the concrete binding, which stores the model in viewModel and schedules a
     * rebind.
     */
    public abstract void setViewModel(@Nullable InfinityShimmerVM viewModel);

}

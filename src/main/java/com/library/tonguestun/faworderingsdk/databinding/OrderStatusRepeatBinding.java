/*
 * Base binding for a my-orders status row that offers a repeat-order action. It holds the
 * MyOrdersStatusItemViewModel and inflates the order_status_with_repeat_order layout, while a
 * subclass supplies setViewModel and the view wiring.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.library.tonguestun.faworderingsdk.R;
import com.library.tonguestun.faworderingsdk.myorders.rv.items.status.MyOrdersStatusItemViewModel;

public abstract class OrderStatusRepeatBinding extends ViewDataBinding {

    protected MyOrdersStatusItemViewModel viewModel;

    protected OrderStatusRepeatBinding(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }


    /**
     * Uses the app-wide default binding component from DataBindingUtil, so callers need not pass
     * one.
     */
    @NonNull
    public static OrderStatusRepeatBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    @NonNull
    public static OrderStatusRepeatBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if this layout is bound to an OrderStatusRepeatBinding, since
        // inflateInternal picks the binding class from the layout resource.
        return (OrderStatusRepeatBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.order_status_with_repeat_order, viewGroup, attachToRoot, component);
    }

    public abstract void setViewModel(@Nullable MyOrdersStatusItemViewModel viewModel);
}

/*
 * Declares the common shape of an orders-list binding. It exposes the list view and keeps the
 * orders view model, which a subclass stores and observes through setMyOrders.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.library.tonguestun.faworderingsdk.myorders.MyOrdersViewModel;

public abstract class MyOrdersBaseBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    protected MyOrdersViewModel myOrders;

    protected MyOrdersBaseBinding(Object bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setMyOrders(MyOrdersViewModel myOrders);
}

/*
 * Declares an abstract binding that exposes one RecyclerView and keeps an OrderStatusViewModel2,
 * which subclasses apply through setViewModel. _localFieldCount goes unchanged to ViewDataBinding.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.library.tonguestun.faworderingsdk.orderstatus.OrderStatusViewModel2;

public abstract class OrderStatusBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  protected OrderStatusViewModel2 mViewModel;

  protected OrderStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(OrderStatusViewModel2 viewModel);
}

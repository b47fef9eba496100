package com.zomato.ui.android.sexyadapter;

import android.view.View;

import com.zomato.ui.android.mvvm.adapter.BindingViewHolder;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemBindable;

/**
 * @param <T>  the model type parameter
 * @param <VT> the view model type parameter
 */
public abstract class SexyViewHolder<T, VT extends ItemBindable<T>> extends BindingViewHolder<T, VT> {
  /**
   * Always passes null as BindingViewHolder's second constructor argument, so subclasses cannot
   * supply that value through this constructor.
   */
  public SexyViewHolder(View itemView) {
    super(itemView, null);
  }
}

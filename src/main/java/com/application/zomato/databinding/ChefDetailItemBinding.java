/*
 * Abstract binding for the chef_detail_item layout that holds one ChefDetailsViewModel, set
 * through the abstract setViewModel. bindView attaches a binding to a view that is already
 * inflated, using the default component unless one is given.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.newRestaurant.viewmodel.ChefDetailsViewModel;

public abstract class ChefDetailItemBinding extends ViewDataBinding {
  protected ChefDetailsViewModel mViewModel;

  protected ChefDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable ChefDetailsViewModel viewModel);


  public static ChefDetailItemBinding bindView(View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChefDetailItemBinding bindView(View view, Object component) {
    // The cast assumes the view was inflated from chef_detail_item.
    return (ChefDetailItemBinding)bind(component, view, R.layout.chef_detail_item);
  }
}

/*
 * Abstract binding for the item_res_tv text row, holding the ItemResTextViewModel slot. The static
 * bind methods attach to an existing view of that layout, through the default or a given binding
 * component, and cast the result.
 */
package com.zomato.restaurantkit.binding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zomato.restaurantkit.R;
import com.zomato.restaurantkit.newRestaurant.viewmodel.ItemResTextViewModel;

public abstract class ItemResTvBinding extends ViewDataBinding {

  protected ItemResTextViewModel viewModel;

  protected ItemResTvBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
  public abstract void setViewModel(ItemResTextViewModel viewModel);

  public static ItemResTvBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }


  @Deprecated
  public static ItemResTvBinding bind(View view, Object component) {
    return (ItemResTvBinding)bind(component, view, R.layout.item_res_tv);
  }
}

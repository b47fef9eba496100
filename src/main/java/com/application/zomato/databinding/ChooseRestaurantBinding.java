/*
 * Abstract binding base for the item_choose_restaurant layout. It holds the bound
 * ChooseRestaurantItemViewModel and resolves a view to its concrete binding through the data
 * binding library, leaving setViewModel to the subclass.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.chooserestaurant.ChooseRestaurantItemViewModel;

public abstract class ChooseRestaurantBinding extends ViewDataBinding {
  /**
   * The subclass setter assigns this field, and the subclass reads it during executeBindings.
   */
  protected ChooseRestaurantItemViewModel mViewModel;

  protected ChooseRestaurantBinding(Object _bindingComponent, View root, int localFieldCount) {
    super(_bindingComponent, root, localFieldCount);
  }

  public abstract void setViewModel(ChooseRestaurantItemViewModel viewModel);

  public static ChooseRestaurantBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChooseRestaurantBinding bind(View view, Object component) {
    return (ChooseRestaurantBinding)bind(component, view, R.layout.item_choose_restaurant);
  }
}

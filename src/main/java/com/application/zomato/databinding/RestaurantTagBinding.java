/*
 * Abstract base for a binding that holds one RestaurantInfoViewModel; the Impl subclass applies it
 * to the tag view.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.newRestaurant.viewmodel.RestaurantInfoViewModel;

public abstract class RestaurantTagBinding extends ViewDataBinding {

  @Bindable
  protected RestaurantInfoViewModel mViewModel;

  /**
   * Hands the component, root and observer slot count to ViewDataBinding unchanged.
   */
  protected RestaurantTagBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}

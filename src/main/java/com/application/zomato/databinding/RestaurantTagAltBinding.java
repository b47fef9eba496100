/*
 * Abstract base for a binding that holds one RestaurantInfoViewModel; the Impl subclass writes its
 * values into the view.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.newRestaurant.viewmodel.RestaurantInfoViewModel;

public abstract class RestaurantTagAltBinding extends ViewDataBinding {

  @Bindable
  protected RestaurantInfoViewModel mViewModel;

  /**
   * Passes the component, root view and observer slot count straight to ViewDataBinding.
   */
  protected RestaurantTagAltBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}

/*
 * Abstract binding that holds the ItemActionsViewModel for an event action row; the concrete
 * subclass stores it in setViewModel and pushes its values to the views.
 */
package com.zomato.restaurantkit.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zomato.restaurantkit.newRestaurant.viewmodel.contracts.ItemActionsViewModel;

public abstract class EventActionBinding extends ViewDataBinding {

  protected ItemActionsViewModel viewModel;

  protected EventActionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
  public abstract void setViewModel(ItemActionsViewModel viewModel);
}

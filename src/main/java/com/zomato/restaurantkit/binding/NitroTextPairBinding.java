/*
 * Abstract binding for a pair of NitroTextViews backed by a RestaurantInfoViewModel. It stores the
 * two views given by a subclass constructor and leaves setViewModel and all update logic to that
 * subclass.
 */
package com.zomato.restaurantkit.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zomato.restaurantkit.newRestaurant.viewmodel.contracts.RestaurantInfoViewModel;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public abstract class NitroTextPairBinding extends ViewDataBinding {
  public final NitroTextView primaryText;

  public final NitroTextView secondaryText;

  protected RestaurantInfoViewModel viewModel;

  protected NitroTextPairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NitroTextView primaryText, NitroTextView secondaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  public abstract void setViewModel(RestaurantInfoViewModel viewModel);
}

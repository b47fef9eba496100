/*
 * Abstract binding for a collection card that holds a CollectionCardViewModel and leaves
 * setViewModel and the update logic to a subclass. The inflate methods create a new view from
 * item_res_collection, using the default binding component when none is given, and getViewModel
 * returns the model most recently stored.
 */
package com.zomato.restaurantkit.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zomato.restaurantkit.newRestaurant.viewmodel.CollectionCardViewModel;
import com.zomato.restaurantkit.R;

public abstract class ResCollectionBinding extends ViewDataBinding {
  protected CollectionCardViewModel viewModel;

  protected ResCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(CollectionCardViewModel viewModel);

  public CollectionCardViewModel getViewModel() {
    return viewModel;
  }

  public static ResCollectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResCollectionBinding inflate(LayoutInflater inflater, Object component) {
    // The view is inflated with a null parent and not attached, so the caller must add getRoot()
    // to a container itself.
    return (ResCollectionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_res_collection, null,
        false, component);
  }
}

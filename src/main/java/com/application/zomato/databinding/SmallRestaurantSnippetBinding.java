/*
 * Base type for the small restaurant snippet binding. It holds a RestaurantCardViewModel and
 * offers static bind methods that attach a binding to an already inflated view of
 * layout_small_restaurant_snippet.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.newRestaurant.viewmodel.RestaurantCardViewModel;

public abstract class SmallRestaurantSnippetBinding extends ViewDataBinding {

  /**
   * Protected; the Impl subclass reads it when binding and when handling clicks.
   */
  @Bindable
  protected RestaurantCardViewModel mViewModel;

  protected SmallRestaurantSnippetBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable RestaurantCardViewModel viewModel);

  @NonNull
  public static SmallRestaurantSnippetBinding bind(@NonNull View view) {
    // Falls through to the two-argument form with DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SmallRestaurantSnippetBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is given this layout id, and the cast requires the view to come from that
    // layout.
    return (SmallRestaurantSnippetBinding)bind(component, view, R.layout.layout_small_restaurant_snippet);
  }
}

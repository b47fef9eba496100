/*
 * Declares an abstract binding type for a layout driven by an EditorialHeaderViewModel, along with
 * static methods that inflate that layout. Both inflate overloads end in inflateInternal with
 * R.layout.sneakpeek_header, which inflates the layout and returns its binding.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.newRestaurant.editorialReview.viewModel.EditorialHeaderViewModel;

public abstract class SneakPeekHeaderBinding extends ViewDataBinding {
  protected EditorialHeaderViewModel mViewModel;

  protected SneakPeekHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(EditorialHeaderViewModel viewModel);

  /**
   * Returns the model last stored by a subclass, or null if none has been set.
   */
  public EditorialHeaderViewModel getViewModel() {
    return mViewModel;
  }

  public static SneakPeekHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which is null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the binding component as an Object.
   */
  @Deprecated
  public static SneakPeekHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<SneakPeekHeaderBinding>inflateInternal(inflater, R.layout.sneakpeek_header, root, attachToRoot, component);
  }
}

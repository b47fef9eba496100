/*
 * Declares a binding for a layout holding an image, with a bindable ImageViewModel and an abstract
 * setter implemented by the concrete subclass. Its inflate overloads resolve R.layout.layout_ctl
 * through inflateInternal; the short form supplies the default DataBindingComponent.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.newRestaurant.viewmodel.ImageViewModel;

public abstract class LayoutCtlBinding extends ViewDataBinding {
  @Bindable
  protected ImageViewModel mViewModel;

  protected LayoutCtlBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable ImageViewModel viewModel);

  @NonNull
  public static LayoutCtlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCtlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The result is the binding attached to the inflated layout, cast to this type by the type
    // argument.
    return ViewDataBinding.<LayoutCtlBinding>inflateInternal(inflater, R.layout.layout_ctl, root, attachToRoot, component);
  }
}

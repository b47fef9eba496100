/*
 * Declares the binding type for the layout_flexbox_tags layout, exposing its FlexboxLayout and the
 * ResItemsViewModel set through the subclass's setViewModel. Instances are obtained with bind on
 * an already inflated view rather than by inflating.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.newRestaurant.viewmodel.ResItemsViewModel;
import com.google.android.flexbox.FlexboxLayout;

public abstract class LayoutFlexboxTagsBinding extends ViewDataBinding {
  @NonNull
  public final FlexboxLayout tagsLayout;

  protected ResItemsViewModel viewModel;

  protected LayoutFlexboxTagsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlexboxLayout tagsLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tagsLayout = tagsLayout;
  }

  public abstract void setViewModel(@Nullable ResItemsViewModel viewModel);

  public static LayoutFlexboxTagsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #bind(View)} for default Object or create a proper
   * DataBindingComponent.
   */
  @Deprecated
  public static LayoutFlexboxTagsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds the existing view as layout_flexbox_tags and casts the result to this type.
    return (LayoutFlexboxTagsBinding)bind(component, view, R.layout.layout_flexbox_tags);
  }
}

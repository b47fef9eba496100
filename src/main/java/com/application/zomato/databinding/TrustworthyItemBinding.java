/*
 * Declares the binding for the trustworthy item layout. It exposes the one text view, keeps the
 * current TrustworthyViewModel for subclasses, and offers inflate helpers that build the binding
 * from item_res_trustworthy_layout.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zomato.restaurantkit.newRestaurant.viewmodel.TrustworthyViewModel;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class TrustworthyItemBinding extends androidx.databinding.ViewDataBinding {
  public final ZTextView trustTextView;

  protected TrustworthyViewModel viewModel;

  protected TrustworthyItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ZTextView trustTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.trustTextView = trustTextView;
  }

  public abstract void setViewModel(TrustworthyViewModel ViewModel);

  public static TrustworthyItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component. attachToRoot is passed through unchanged, so
    // when it is false the caller must add the view to a parent itself.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TrustworthyItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ((TrustworthyItemBinding) androidx.databinding.ViewDataBinding.<TrustworthyItemBinding>inflateInternal(inflater, com.application.zomato.R.layout.item_res_trustworthy_layout, root, attachToRoot, component));
  }
}

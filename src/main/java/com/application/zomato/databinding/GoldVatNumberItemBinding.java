/*
 * Typed view binding for the list_item_gold_vat_number layout. It holds the GoldVATNumberVM slot
 * and offers static inflate methods that build the binding through the data binding library. A
 * subclass supplies setViewModel, which must store the model in viewModel and schedule a rebind.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.gold.newgold.cart.models.GoldVATNumberVM;

public abstract class GoldVatNumberItemBinding extends ViewDataBinding {
  /**
   * The subclass's executeBindings reads this field on each pass; while it is null, the views get
   * default values.
   */
  protected GoldVATNumberVM viewModel;

  protected GoldVatNumberItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(GoldVATNumberVM viewModel);

  @NonNull
  public static GoldVatNumberItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates using DataBindingUtil's default component, which is null unless one was set for
    // the app.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GoldVatNumberItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GoldVatNumberItemBinding>inflateInternal(inflater, R.layout.list_item_gold_vat_number, root, attachToRoot, component);
  }
}

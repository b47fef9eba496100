/*
 * Declares the text-item binding type for the item_nitrotextview layout. It holds the
 * NitroTextViewViewModel and gives static helpers to bind an existing view.
 */
package com.zomato.ui.android.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.R;
import com.zomato.ui.android.nitro.item_nitrotextview.NitroTextViewViewModel;

public abstract class ItemNitroTextViewBinding extends ViewDataBinding {
  public static ItemNitroTextViewBinding bindItem(View view) {
    // Uses the component set as default in DataBindingUtil and then calls the overload below.
    return bindItem(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNitroTextViewBinding bindItem(View view,
      Object component) {
    // Casts whatever bind returns for the item_nitrotextview layout to this type.
    return (ItemNitroTextViewBinding)bind(component, view, R.layout.item_nitrotextview);
  }

  protected NitroTextViewViewModel item;

  protected ItemNitroTextViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(NitroTextViewViewModel item);

    public NitroTextViewViewModel getItem() {
        return item;
    }

}

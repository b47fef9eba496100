/*
 * Abstract binding for the menu thumbnail row, exposing its button, separator and label views and
 * the MenuThumbViewModel slot. The static bind methods attach to an existing view of
 * item_res_menu_thumb, through the default or a given binding component, and cast the result. The
 * implementation fills the view fields in its constructor.
 */
package com.zomato.restaurantkit.binding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zomato.restaurantkit.R;
import com.zomato.restaurantkit.newRestaurant.viewmodel.MenuThumbViewModel;
import com.zomato.ui.android.buttons.ZTextButton;
import com.zomato.ui.android.separatorNew.NitroZSeparator;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class ItemResMenuThumbBinding extends ViewDataBinding {

  public final ZTextButton button;

  public final NitroZSeparator separator;

  public final ZTextView label;

  protected MenuThumbViewModel viewModel;

  protected ItemResMenuThumbBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ZTextButton button, NitroZSeparator separator, ZTextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.separator = separator;
    this.label = label;
  }
  public abstract void setViewModel(MenuThumbViewModel viewModel);

  public static ItemResMenuThumbBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }


  @Deprecated
  public static ItemResMenuThumbBinding bind(View view, Object component) {
    return (ItemResMenuThumbBinding)bind(component, view, R.layout.item_res_menu_thumb);
  }
}

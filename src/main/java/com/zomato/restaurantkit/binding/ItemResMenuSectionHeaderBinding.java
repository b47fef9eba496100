/*
 * Abstract binding for the menu section header layout, exposing its title NitroTextView and the
 * MenuSectionHeaderViewModel slot. The static bind methods attach to an already inflated view of
 * item_res_menu_section_header, using the default or a given binding component, and cast the
 * result to this type.
 */
package com.zomato.restaurantkit.binding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zomato.restaurantkit.R;
import com.zomato.restaurantkit.newRestaurant.viewmodel.MenuSectionHeaderViewModel;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public abstract class ItemResMenuSectionHeaderBinding extends ViewDataBinding {

  public final NitroTextView title;

  protected MenuSectionHeaderViewModel viewModel;

  protected ItemResMenuSectionHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NitroTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  public abstract void setViewModel(MenuSectionHeaderViewModel viewModel);

  public static ItemResMenuSectionHeaderBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemResMenuSectionHeaderBinding bind(View view, Object component) {
    return (ItemResMenuSectionHeaderBinding)bind(component, view, R.layout.item_res_menu_section_header);
  }
}

/*
 * Abstract binding for a daily menu section row. It exposes two text views and holds the
 * DailyMenuSectionViewModel, while a concrete subclass supplies setViewModel and the update logic.
 * The static bind methods attach to a view already inflated from item_daily_menu_section, using
 * the default binding component when none is given.
 */
package com.zomato.restaurantkit.binding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zomato.restaurantkit.newRestaurant.viewmodel.DailyMenuSectionViewModel;
import com.zomato.restaurantkit.R;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class DailyMenuSectionBinding extends ViewDataBinding {
  public final ZTextView primaryText;

  public final ZTextView secondaryText;

  protected DailyMenuSectionViewModel viewModel;

  protected DailyMenuSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ZTextView primaryText, ZTextView secondaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  public abstract void setViewModel(DailyMenuSectionViewModel viewModel);

  public static DailyMenuSectionBinding bind(View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DailyMenuSectionBinding bindWithComponent(View view, Object component) {
    // The cast holds only when the binding built for that layout is a DailyMenuSectionBinding
    // subclass.
    return (DailyMenuSectionBinding)bind(component, view, R.layout.item_daily_menu_section);
  }
}

/*
 * Abstract binding for nitro_select_city_msg_item, which exposes no child views and only a
 * SearchQueryItemViewModel slot. bind attaches it to an inflated view with the default
 * DataBindingComponent.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.search.viewmodel.SearchQueryItemViewModel;

public abstract class NitroSelectCityMsgItemBinding extends ViewDataBinding {

  protected SearchQueryItemViewModel viewModel;

  protected NitroSelectCityMsgItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(SearchQueryItemViewModel viewModel);

  public static NitroSelectCityMsgItemBinding bind(View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NitroSelectCityMsgItemBinding bindWithComponent(View view,
      Object bindingComponent) {
    // The cast requires the view to come from nitro_select_city_msg_item.
    return (NitroSelectCityMsgItemBinding)bind(bindingComponent, view, R.layout.nitro_select_city_msg_item);
  }
}

/*
 * Declares the binding for the update banner layout. It holds the current ResBannerUpdateViewModel
 * and offers bind helpers that attach a binding to an already inflated view of
 * item_res_update_banner.
 */
package com.application.zomato.databinding;

import android.view.View;

import com.application.zomato.newRestaurant.viewmodel.ResBannerUpdateViewModel;

public abstract class UpdateBannerBinding extends androidx.databinding.ViewDataBinding {
  protected ResBannerUpdateViewModel viewModel;

  protected UpdateBannerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(ResBannerUpdateViewModel ViewModel);

  public ResBannerUpdateViewModel getViewModel() {
    return viewModel;
  }

  public static UpdateBannerBinding bind(View root) {
    // Delegates with the default component, for callers that configure none.
    return bind(root, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UpdateBannerBinding bind(View root, Object component) {
    return (UpdateBannerBinding)bind(component, root, com.application.zomato.R.layout.item_res_update_banner);
  }
}

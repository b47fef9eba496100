/*
 * Abstract binding for fragment_filter_list_dialog_filter_inner_cft_item, a layout with no public
 * view fields and one variable, vm, of type CftFilterViewModel. Callers create it through the
 * static inflate or bind methods. The short overloads pass DataBindingUtil's default component to
 * the deprecated ones, which inflate or bind against that layout id and cast the result. Callers
 * then supply a view model through setVm, which the subclass implements.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.library.zomato.ordering.nitro.tabbed.filter.recyclerview.innerviewmodel.CftFilterViewModel;

public abstract class FragmentFilterListDialogFilterInnerCftItemBinding extends ViewDataBinding {
  /**
   * Holds the view model passed to setVm. It stays null until setVm is called.
   */
  protected CftFilterViewModel mVm;

  protected FragmentFilterListDialogFilterInnerCftItemBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  public static FragmentFilterListDialogFilterInnerCftItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFilterListDialogFilterInnerCftItemBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    // Inflates detached, with no parent, so the caller must attach getRoot().
    return (FragmentFilterListDialogFilterInnerCftItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_filter_list_dialog_filter_inner_cft_item, null, false, bindingComponent);
  }

  public static FragmentFilterListDialogFilterInnerCftItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFilterListDialogFilterInnerCftItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // When attachToRoot is false, root only supplies layout params for the inflated view.
    return (FragmentFilterListDialogFilterInnerCftItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_filter_list_dialog_filter_inner_cft_item, root, attachToRoot, bindingComponent);
  }

  public static FragmentFilterListDialogFilterInnerCftItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFilterListDialogFilterInnerCftItemBinding bind(View view, Object bindingComponent) {
    return (FragmentFilterListDialogFilterInnerCftItemBinding)bind(bindingComponent, view, R.layout.fragment_filter_list_dialog_filter_inner_cft_item);
  }

  /**
   * Returns the last model passed to setVm, or null.
   */
  public CftFilterViewModel getVm() {
    return this.mVm;
  }

  /**
   * Implementations register the model for change events and schedule a rebind.
   */
  public abstract void setVm(CftFilterViewModel vm);
}

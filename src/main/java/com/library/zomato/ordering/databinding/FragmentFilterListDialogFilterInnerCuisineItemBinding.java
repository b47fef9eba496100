/*
 * Abstract binding for fragment_filter_list_dialog_filter_inner_cuisine_item, a layout with no
 * public view fields and one variable, vm, typed as TimeFilterViewModel. The static inflate and
 * bind methods create it. The short overloads fetch DataBindingUtil's default component and pass
 * it to the deprecated overloads, which inflate or bind against that layout id and cast the result
 * to this type. Callers then supply a model through setVm, which the subclass implements.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.library.zomato.ordering.nitro.tabbed.filter.recyclerview.innerviewmodel.TimeFilterViewModel;

public abstract class FragmentFilterListDialogFilterInnerCuisineItemBinding extends ViewDataBinding {
  /**
   * Holds the model passed to setVm. It stays null until setVm is called.
   */
  protected TimeFilterViewModel mVm;

  protected FragmentFilterListDialogFilterInnerCuisineItemBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  public static FragmentFilterListDialogFilterInnerCuisineItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFilterListDialogFilterInnerCuisineItemBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    // Inflates detached, with no parent, so the caller must attach getRoot() itself.
    return (FragmentFilterListDialogFilterInnerCuisineItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_filter_list_dialog_filter_inner_cuisine_item, null, false, bindingComponent);
  }

  public static FragmentFilterListDialogFilterInnerCuisineItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFilterListDialogFilterInnerCuisineItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // When attachToRoot is true, the inflated view is added to root as well.
    return (FragmentFilterListDialogFilterInnerCuisineItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_filter_list_dialog_filter_inner_cuisine_item, root, attachToRoot, bindingComponent);
  }

  public static FragmentFilterListDialogFilterInnerCuisineItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFilterListDialogFilterInnerCuisineItemBinding bind(View view, Object bindingComponent) {
    // The cast assumes the view was inflated from this cuisine item layout.
    return (FragmentFilterListDialogFilterInnerCuisineItemBinding)bind(bindingComponent, view, R.layout.fragment_filter_list_dialog_filter_inner_cuisine_item);
  }

  /**
   * Returns the last model passed to setVm, or null if none was passed.
   */
  public TimeFilterViewModel getVm() {
    return this.mVm;
  }

  /**
   * Implementations store the model, register it for change events and request a rebind.
   */
  public abstract void setVm(TimeFilterViewModel vm);
}

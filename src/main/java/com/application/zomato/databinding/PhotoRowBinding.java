/*
 * Declares the binding type for the photo row layout. The static inflate methods build an instance
 * from R.layout.layout_photo_row through ViewDataBinding.inflateInternal, and subclasses receive
 * the row's view model through setViewModel. PhotoRowBindingImpl is the concrete subclass that
 * pushes model values into the view.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.user.expertDetail.viewmodel.PhotoRowViewModel;

public abstract class PhotoRowBinding extends ViewDataBinding {

  // variables
  protected PhotoRowViewModel viewModel;

  // constructor
  protected PhotoRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  // inflate
  public static PhotoRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, so callers supply only the inflater, parent and
    // attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PhotoRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return (PhotoRowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_photo_row, root, attachToRoot, bindingComponent);
  }

  // setters
  public abstract void setViewModel(PhotoRowViewModel viewModel);
}

/*
 * Declares the binding for a date picker item layout. It exposes the inflated title text view,
 * holds a bindable DatePickerViewModel and leaves setViewModel to a concrete subclass. Both
 * inflate overloads end in inflateInternal with R.layout.layout_date_picker_item; the
 * three-argument form supplies the default DataBindingComponent.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.search.events.presentation.DatePickerViewModel;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class DatePickerItemBinding extends ViewDataBinding {
  @NonNull
  public final ZTextView title;

  @Bindable
  protected DatePickerViewModel mViewModel;

  protected DatePickerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ZTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  public abstract void setViewModel(@Nullable DatePickerViewModel viewModel);

  @NonNull
  public static DatePickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DatePickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding attached to it, cast by the type
    // argument; attachToRoot behaves as in LayoutInflater.
    return ViewDataBinding.<DatePickerItemBinding>inflateInternal(inflater, R.layout.layout_date_picker_item, root, attachToRoot, component);
  }
}

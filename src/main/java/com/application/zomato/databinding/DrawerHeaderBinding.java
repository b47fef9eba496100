/*
 * Declares the drawer header binding with no views exposed: it stores a bindable
 * DrawerStateProvider and leaves setViewModel to a concrete subclass, which DrawerBindingImpl
 * calls when the state provider changes or on a full rebind.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.user.drawer.DrawerStateProvider;

public abstract class DrawerHeaderBinding extends ViewDataBinding {
  @Bindable
  protected DrawerStateProvider mViewModel;

  protected DrawerHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable DrawerStateProvider viewModel);
}

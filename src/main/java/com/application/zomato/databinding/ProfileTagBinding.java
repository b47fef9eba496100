/*
 * Declares an abstract binding with no view fields, only a protected SubzoneTitleViewModel slot
 * for subclasses to store into.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.application.zomato.user.profile.viewModel.SubzoneTitleViewModel;

public abstract class ProfileTagBinding extends ViewDataBinding {
  protected SubzoneTitleViewModel mViewModel;

  protected ProfileTagBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}

/*
 * Base type for a single icon-and-label row. It keeps the icon and label views passed to its
 * constructor and the current item view model, and leaves setViewModel to the concrete binding.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.application.zomato.newRestaurant.viewmodel.IconLabelItemViewModel;
import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class IconLabelChildBinding extends ViewDataBinding {

  public final ZIconFontTextView icon;

  public final ZTextView label;

  protected IconLabelItemViewModel mViewModel;

  protected IconLabelChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ZIconFontTextView icon, ZTextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.label = label;
  }

  public abstract void setViewModel(IconLabelItemViewModel viewModel);
}

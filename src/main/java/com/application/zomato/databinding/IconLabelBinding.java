/*
 * Base type for a layout with two icon-label rows, each in its own container and bound through its
 * own child binding. The constructor stores the four views and registers both child bindings as
 * contained bindings of this one. bind attaches to an already inflated view of layout
 * item_icon_label, using the default binding component unless one is passed.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.newRestaurant.viewmodel.IconLabelPairViewModel;

public abstract class IconLabelBinding extends ViewDataBinding {

  public final IconLabelChildBinding leftIcon;

  public final LinearLayout leftContainer;

  public final IconLabelChildBinding rightIcon;

  public final LinearLayout rightContainer;

  protected IconLabelPairViewModel mViewModel;

  protected IconLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IconLabelChildBinding leftIcon, LinearLayout leftContainer, IconLabelChildBinding rightIcon,
      LinearLayout rightContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    setContainedBinding(this.leftIcon);
    this.leftContainer = leftContainer;
    this.rightIcon = rightIcon;
    setContainedBinding(this.rightIcon);
    this.rightContainer = rightContainer;
  }

  public abstract void setViewModel(IconLabelPairViewModel viewModel);

  public static IconLabelBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IconLabelBinding bind(View view, Object component) {
    return (IconLabelBinding)bind(component, view, R.layout.item_icon_label);
  }
}

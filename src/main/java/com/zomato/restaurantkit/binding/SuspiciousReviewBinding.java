/*
 * Abstract binding for the item_suspicious_review layout, exposing its NitroIconFontTextView icon
 * and the SuspiciousReviewViewModel slot that the implementation fills. The static bind methods
 * attach to an already inflated view of that layout, using the default or a given binding
 * component, and cast the result to this type.
 */
package com.zomato.restaurantkit.binding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zomato.restaurantkit.R;
import com.zomato.restaurantkit.newRestaurant.viewmodel.SuspiciousReviewViewModel;
import com.zomato.ui.android.nitro.textViewNew.NitroIconFontTextView;

public abstract class SuspiciousReviewBinding extends ViewDataBinding {

  public final NitroIconFontTextView icon;

  protected SuspiciousReviewViewModel viewModel;

  protected SuspiciousReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NitroIconFontTextView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
  }
  public abstract void setViewModel(SuspiciousReviewViewModel viewModel);

  public static SuspiciousReviewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }


  @Deprecated
  public static SuspiciousReviewBinding bind(View view, Object component) {
    return (SuspiciousReviewBinding)bind(component, view, R.layout.item_suspicious_review);
  }
}

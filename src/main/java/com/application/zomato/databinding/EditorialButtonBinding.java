/*
 * Abstract binding for the editorial_button layout with one EditorialButtonViewModel slot, filled
 * by the abstract setViewModel; bindView wraps a view that is already inflated.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.newRestaurant.editorialReview.viewModel.EditorialButtonViewModel;

public abstract class EditorialButtonBinding extends ViewDataBinding {
  protected EditorialButtonViewModel mViewModel;

  protected EditorialButtonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable EditorialButtonViewModel viewModel);


  public static EditorialButtonBinding bindView(View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditorialButtonBinding bindView(View view, Object component) {
    // Uses the given component, or the default one through the one-argument overload; the cast
    // assumes the view came from editorial_button.
    return (EditorialButtonBinding)bind(component, view, R.layout.editorial_button);
  }
}

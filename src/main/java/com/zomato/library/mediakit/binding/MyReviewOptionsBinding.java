/*
 * Declares the submit button, the left and right layouts and the ReviewActionsViewModel variable
 * for my_review_options_layout, and inflates that layout into its concrete binding. The
 * three-argument inflate supplies the default binding component and delegates to the four-argument
 * form. That form inflates R.layout.my_review_options_layout through the data binding library and
 * casts the result. setViewModel is left to a subclass, with mViewModel holding the value.
 */
package com.zomato.library.mediakit.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zomato.library.mediakit.R;
import com.zomato.library.mediakit.reviews.display.viewmodel.ReviewActionsViewModel;
import com.zomato.ui.lib.atom.ZButton;

public abstract class MyReviewOptionsBinding extends ViewDataBinding {
  @NonNull
  public final ZButton submitButton;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  /**
   * Model the button and layouts are bound to; may be null.
   */
  protected ReviewActionsViewModel mViewModel;

  /**
   * Stores views the subclass has already looked up; the argument order must match its casts.
   */
  protected MyReviewOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ZButton submitButton, LinearLayout leftLayout, LinearLayout rightLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
  }

  public abstract void setViewModel(@Nullable ReviewActionsViewModel viewModel);

  @NonNull
  public static MyReviewOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyReviewOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return (MyReviewOptionsBinding)inflateInternal(inflater, R.layout.my_review_options_layout, parent, attachToParent, component);
  }
}

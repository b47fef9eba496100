/*
 * Declares the abstract binding for the order rating popup layout. It exposes the close button,
 * title, subtitle and description texts and the divider, plus a view model slot of the same
 * OrderRatingDialogViewModel type the dialog binding uses. inflate builds it from the
 * order_rating_popup layout, and subclasses apply the view model through setViewModel.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.library.tonguestun.faworderingsdk.R;
import com.library.tonguestun.faworderingsdk.orderrating.OrderRatingDialogViewModel;
import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class OrderRatingPopupBinding extends ViewDataBinding {
  public final ZIconFontTextView closeButton;

  public final ZTextView titleText;

  public final View divider;

  public final ZTextView subtitleText;

  public final ZTextView descriptionText;

  protected OrderRatingDialogViewModel mViewModel;

  protected OrderRatingPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ZIconFontTextView closeButton, ZTextView titleText, View divider, ZTextView subtitleText,
      ZTextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.divider = divider;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
  }

  public abstract void setViewModel(OrderRatingDialogViewModel viewModel);

  /**
   * Delegates with the default DataBindingComponent, which stays null unless the app has set one.
   */
  public static OrderRatingPopupBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderRatingPopupBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates R.layout.order_rating_popup and returns the binding typed as this class;
    // attachToRoot decides whether the view is added to root.
    return ViewDataBinding.<OrderRatingPopupBinding>inflateInternal(inflater, R.layout.order_rating_popup, root, attachToRoot, component);
  }
}

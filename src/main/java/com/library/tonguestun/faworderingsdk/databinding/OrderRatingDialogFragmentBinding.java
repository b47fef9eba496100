/*
 * Declares the abstract binding for the order rating dialog layout. It holds public references to
 * the close button, content and root layouts, separator, two RecyclerViews and title text, plus a
 * view model slot that subclasses fill through setViewModel. Callers get an instance from inflate,
 * which inflates the order_rating_dialog_fragment layout and returns the binding typed as this
 * class.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.library.tonguestun.faworderingsdk.R;
import com.library.tonguestun.faworderingsdk.orderrating.OrderRatingDialogViewModel;
import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class OrderRatingDialogFragmentBinding extends ViewDataBinding {
  public final ZIconFontTextView closeButton;

  public final LinearLayout contentLayout;

  public final ConstraintLayout rootLayout;

  public final View separator;

  public final RecyclerView itemsList;

  public final RecyclerView reviewList;

  public final ZTextView titleText;

  /**
   * Null until setViewModel runs, and the subclass guards its calls on it with null checks.
   */
  protected OrderRatingDialogViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass registers, and each view
   * argument comes from the subclass's mapBindings array.
   */
  protected OrderRatingDialogFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ZIconFontTextView closeButton, LinearLayout contentLayout,
      ConstraintLayout rootLayout, View separator, RecyclerView itemsList,
      RecyclerView reviewList, ZTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.contentLayout = contentLayout;
    this.rootLayout = rootLayout;
    this.separator = separator;
    this.itemsList = itemsList;
    this.reviewList = reviewList;
    this.titleText = titleText;
  }

  public abstract void setViewModel(OrderRatingDialogViewModel viewModel);

  public static OrderRatingDialogFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates with the process-wide default DataBindingComponent, which is null unless the app
    // has set one.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderRatingDialogFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates R.layout.order_rating_dialog_fragment. With attachToRoot true the view is added to
    // root; otherwise root only supplies layout params.
    return ViewDataBinding.<OrderRatingDialogFragmentBinding>inflateInternal(inflater, R.layout.order_rating_dialog_fragment, root, attachToRoot, component);
  }
}

/*
 * Declares the typed binding for the history list item. It exposes a guideline, an icon image,
 * nine text views and two divider views, along with a protected InfinityHistoryVM slot that
 * subclasses fill through setViewModel. Both static inflate methods inflate
 * list_item_infinity_history, and the three-argument form supplies the default binding component.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.infinity.history.viewmodels.InfinityHistoryVM;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class InfinityHistoryBinding extends ViewDataBinding {
  public final Guideline centerGuideline;

  public final AppCompatImageView iconImage;

  public final ZTextView titleText;

  public final ZTextView descriptionText;

  public final ZTextView dateText;

  public final ZTextView footerText;

  public final ZTextView nameText;

  public final ZTextView hintText;

  public final ZTextView guestCountText;

  public final ZTextView bookedByText;

  public final ZTextView statusText;

  public final View dividerOne;

  public final View dividerTwo;

  /**
   * The view model is stored by the subclass's setViewModel and read when the views are bound.
   */
  protected InfinityHistoryVM mViewModel;

  /**
   * The constructor only stores references; the subclass chooses which inflated view goes to each
   * parameter, so a field name need not match the view's id. In InfinityHistoryBindingImpl,
   * descriptionText receives the view registered under R.id.tv_book_by_label.
   */
  protected InfinityHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline centerGuideline, AppCompatImageView iconImage,
      ZTextView titleText, ZTextView descriptionText, ZTextView dateText, ZTextView footerText,
      ZTextView nameText, ZTextView hintText, ZTextView guestCountText, ZTextView bookedByText,
      ZTextView statusText, View dividerOne, View dividerTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerGuideline = centerGuideline;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.dateText = dateText;
    this.footerText = footerText;
    this.nameText = nameText;
    this.hintText = hintText;
    this.guestCountText = guestCountText;
    this.bookedByText = bookedByText;
    this.statusText = statusText;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
  }

  public abstract void setViewModel(InfinityHistoryVM viewModel);

  public static InfinityHistoryBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // This delegates with DataBindingUtil's default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InfinityHistoryBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the matching binding.
    return ViewDataBinding.<InfinityHistoryBinding>inflateInternal(inflater, R.layout.list_item_infinity_history, root, attachToRoot, component);
  }
}

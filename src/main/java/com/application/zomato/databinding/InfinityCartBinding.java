/*
 * Typed binding for list_item_infinity_cart that exposes its ConstraintLayout, four Guidelines and
 * five ZTextViews, together with an InfinityCartVM slot and static inflate methods. The
 * constructor only keeps the views a subclass hands to it. That subclass implements setViewModel
 * to store the model and schedule a rebind, which writes guideline offsets, backgrounds, colors,
 * texts, visibilities and listeners into these views.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.infinity.misc.viewmodels.InfinityCartVM;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class InfinityCartBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  /**
   * The subclass sets the begin or end offsets of these guidelines from the view model's padding
   * values.
   */
  @NonNull
  public final Guideline guidelineTop;
  @NonNull
  public final Guideline guidelineBottom;
  @NonNull
  public final Guideline guidelineStart;
  @NonNull
  public final Guideline guidelineEnd;
  @NonNull
  public final ZTextView titleText;
  @NonNull
  public final ZTextView subtitleText;
  @NonNull
  public final ZTextView actionText;
  @NonNull
  public final ZTextView originalPriceText;
  @NonNull
  public final ZTextView footerText;
  protected InfinityCartVM viewModel;

  protected InfinityCartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout rootLayout, Guideline guidelineTop,
      Guideline guidelineBottom, Guideline guidelineStart, Guideline guidelineEnd, ZTextView titleText,
      ZTextView subtitleText, ZTextView actionText, ZTextView originalPriceText, ZTextView footerText) {
    // Passes the observed-field count to the superclass before any view is stored; the fields are
    // final, so they stay fixed for the binding's life.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.guidelineTop = guidelineTop;
    this.guidelineBottom = guidelineBottom;
    this.guidelineStart = guidelineStart;
    this.guidelineEnd = guidelineEnd;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionText = actionText;
    this.originalPriceText = originalPriceText;
    this.footerText = footerText;
  }

  public abstract void setViewModel(InfinityCartVM viewModel);

  @NonNull
  public static InfinityCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InfinityCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates list_item_infinity_cart and returns it wrapped in its binding; the component
    // supplies binding adapters.
    return ViewDataBinding.<InfinityCartBinding>inflateInternal(inflater, R.layout.list_item_infinity_cart, root, attachToRoot, component);
  }
}

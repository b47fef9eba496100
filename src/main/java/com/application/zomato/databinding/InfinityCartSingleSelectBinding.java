/*
 * Typed binding for list_item_infinity_cart_single_select that exposes four Guidelines, a
 * ZRadioButton and two ZTextViews, with an InfinityCartSingleSelectVM slot and static inflate
 * methods. The constructor only stores the views a subclass passes in. That subclass must
 * implement setViewModel to hold the model and schedule a rebind onto these views.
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
import com.application.zomato.infinity.misc.viewmodels.InfinityCartSingleSelectVM;
import com.zomato.ui.lib.atom.ZRadioButton;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class InfinityCartSingleSelectBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guidelineTop;
  @NonNull
  public final Guideline guidelineBottom;
  @NonNull
  public final Guideline guidelineStart;
  @NonNull
  public final Guideline guidelineEnd;
  /**
   * The view fields are public final and set once, so callers can use these views directly but
   * cannot replace them.
   */
  @NonNull
  public final ZRadioButton radioButton;
  @NonNull
  public final ZTextView titleText;
  @NonNull
  public final ZTextView subtitleText;
  protected InfinityCartSingleSelectVM viewModel;

  protected InfinityCartSingleSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guidelineTop, Guideline guidelineBottom, Guideline guidelineStart, Guideline guidelineEnd,
      ZRadioButton radioButton, ZTextView titleText, ZTextView subtitleText) {
    // The local field count goes to the superclass before the views are stored; it sizes the table
    // of observed objects.
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineTop = guidelineTop;
    this.guidelineBottom = guidelineBottom;
    this.guidelineStart = guidelineStart;
    this.guidelineEnd = guidelineEnd;
    this.radioButton = radioButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setViewModel(InfinityCartSingleSelectVM viewModel);

  @NonNull
  public static InfinityCartSingleSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was set for the app.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InfinityCartSingleSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the single-select row layout through the library, which returns the binding for it.
    return ViewDataBinding.<InfinityCartSingleSelectBinding>inflateInternal(inflater, R.layout.list_item_infinity_cart_single_select, root, attachToRoot, component);
  }
}

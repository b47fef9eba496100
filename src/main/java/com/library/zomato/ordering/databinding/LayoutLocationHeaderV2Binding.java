/*
 * Declares typed handles to the views of the layout_location_header_v2 layout, plus the
 * LocationHeaderViewModel slot they are bound to. The concrete subclass does the work of reading
 * the model into the views. Callers get an instance from an inflate overload, which inflates the
 * layout, or from bind, which attaches to a view already inflated from it. They then hand it a
 * model through setViewmodel.
 */
package com.library.zomato.ordering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.library.zomato.ordering.R;
import com.library.zomato.ordering.order.address.v2.mapping.LocationHeaderViewModel;
import com.zomato.ui.android.separatorNew.NitroZSeparator;
import com.zomato.ui.lib.atom.ZButton;
import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class LayoutLocationHeaderV2Binding extends ViewDataBinding {
  /**
   * Each view field is final and set once in the constructor, so it stays tied to the view tree
   * this binding was made for.
   */
  public final Guideline endGuideline;

  public final NitroZSeparator separator;

  public final ZIconFontTextView serviceabilityIcon;

  public final Guideline startGuideline;

  public final ZButton textButtonRightAction;

  public final ZTextView textViewHeader;

  public final ZTextView textViewSubtitle;

  public final ZTextView textViewTitle;

  public final Guideline topGuideline;

  /**
   * Stays null until setViewmodel runs. getViewmodel returns whatever was last set, including
   * null.
   */
  protected LocationHeaderViewModel mViewmodel;

  protected LayoutLocationHeaderV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline endGuideline, NitroZSeparator separator, ZIconFontTextView serviceabilityIcon,
      Guideline startGuideline, ZButton textButtonRightAction, ZTextView textViewHeader,
      ZTextView textViewSubtitle, ZTextView textViewTitle, Guideline topGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.endGuideline = endGuideline;
    this.separator = separator;
    this.serviceabilityIcon = serviceabilityIcon;
    this.startGuideline = startGuideline;
    this.textButtonRightAction = textButtonRightAction;
    this.textViewHeader = textViewHeader;
    this.textViewSubtitle = textViewSubtitle;
    this.textViewTitle = textViewTitle;
    this.topGuideline = topGuideline;
  }

  /**
   * Implementations store the model and schedule a rebind, so the views pick up its values on the
   * next binding pass.
   */
  public abstract void setViewmodel(
      LocationHeaderViewModel viewmodel);

  public LocationHeaderViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Uses the default binding component. attachToRoot decides whether the new view is added to
   * root, or whether root only supplies layout parameters.
   */
  public static LayoutLocationHeaderV2Binding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLocationHeaderV2Binding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<LayoutLocationHeaderV2Binding>inflateInternal(inflater, R.layout.layout_location_header_v2, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is not attached anywhere until the caller adds
   * it.
   */
  public static LayoutLocationHeaderV2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLocationHeaderV2Binding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<LayoutLocationHeaderV2Binding>inflateInternal(inflater, R.layout.layout_location_header_v2, null, false, component);
  }

  /**
   * Binds a view already inflated from layout_location_header_v2, which the cast in the overload
   * below expects.
   */
  public static LayoutLocationHeaderV2Binding bind(View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLocationHeaderV2Binding bind(View view, Object component) {
    return (LayoutLocationHeaderV2Binding)bind(component, view, R.layout.layout_location_header_v2);
  }
}

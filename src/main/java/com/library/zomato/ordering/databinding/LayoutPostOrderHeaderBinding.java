/*
 * Exposes a header layout's action text, back icon and title as typed final fields, and holds a
 * PostOrderHeaderViewModel for them. Instances come from the static inflate or bind overloads, all
 * of which end in a library call with this layout's id. A concrete subclass must implement
 * setViewModel. getViewModel returns whatever was last stored in mViewModel.
 */
package com.library.zomato.ordering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.library.zomato.ordering.R;
import com.library.zomato.ordering.postorder.valet.view.PostOrderHeaderViewModel;
import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class LayoutPostOrderHeaderBinding extends ViewDataBinding {
  public final ZTextView actionButton;
  public final ZIconFontTextView backIcon;
  public final ZTextView headerTitle;
  /**
   * Null until a subclass's setViewModel assigns it.
   */
  protected PostOrderHeaderViewModel mViewModel;

  protected LayoutPostOrderHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, ZTextView actionButton, ZIconFontTextView backIcon, ZTextView headerTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.backIcon = backIcon;
    this.headerTitle = headerTitle;
  }

  public abstract void setViewModel(@Nullable PostOrderHeaderViewModel viewModel);

  @Nullable
  public PostOrderHeaderViewModel getViewModel() {
    return mViewModel;
  }

  public static LayoutPostOrderHeaderBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Passes the default binding component; the four-argument overload is deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPostOrderHeaderBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<LayoutPostOrderHeaderBinding>inflateInternal(inflater, R.layout.layout_post_order_header, root, attachToRoot, component);
  }

  public static LayoutPostOrderHeaderBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving placement to the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPostOrderHeaderBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<LayoutPostOrderHeaderBinding>inflateInternal(inflater, R.layout.layout_post_order_header, null, false, component);
  }

  public static LayoutPostOrderHeaderBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPostOrderHeaderBinding bind(View view, Object component) {
    // The cast assumes the view was inflated from this same layout.
    return (LayoutPostOrderHeaderBinding)bind(component, view, R.layout.layout_post_order_header);
  }
}

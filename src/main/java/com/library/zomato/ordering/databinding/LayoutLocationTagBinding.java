/*
 * Declares handles to the tag RecyclerView and the delivery title text of the layout_location_tag
 * layout, plus the AddressTagListViewModel they are bound to. A subclass implements setViewmodel.
 * Instances come from inflate, which creates the layout, or from bind, which attaches to a view
 * already inflated from it.
 */
package com.library.zomato.ordering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.ordering.R;
import com.library.zomato.ordering.order.address.v2.mapping.AddressTagListViewModel;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class LayoutLocationTagBinding extends ViewDataBinding {
  public final RecyclerView tagsRecyclerView;

  public final ZTextView textViewDeliveryTitle;

  /**
   * Null until setViewmodel runs. getViewmodel returns the last model set, including null.
   */
  protected AddressTagListViewModel mViewmodel;

  protected LayoutLocationTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView tagsRecyclerView, ZTextView textViewDeliveryTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tagsRecyclerView = tagsRecyclerView;
    this.textViewDeliveryTitle = textViewDeliveryTitle;
  }

  public abstract void setViewmodel(AddressTagListViewModel viewmodel);

  public AddressTagListViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * attachToRoot decides whether the inflated view is added to root. The default binding component
   * is used.
   */
  public static LayoutLocationTagBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLocationTagBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<LayoutLocationTagBinding>inflateInternal(inflater, R.layout.layout_location_tag, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, leaving the caller to attach the returned root.
   */
  public static LayoutLocationTagBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLocationTagBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<LayoutLocationTagBinding>inflateInternal(inflater, R.layout.layout_location_tag, null, false, component);
  }

  /**
   * Expects a view inflated from layout_location_tag, which the cast in the overload below relies
   * on.
   */
  public static LayoutLocationTagBinding bind(View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLocationTagBinding bind(View view, Object component) {
    return (LayoutLocationTagBinding)bind(component, view, R.layout.layout_location_tag);
  }
}

/*
 * Exposes the map view of the second order tracking map layout as a typed final field, with no
 * bound variables. Every static inflate or bind overload ends in a library call with this layout's
 * id. Those without a component argument use DataBindingUtil.getDefaultComponent().
 */
package com.library.zomato.ordering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.library.zomato.ordering.R;
import com.library.zomato.ordering.crystal.v4.view.CrystalMapView;

public abstract class LayoutOrderTrackingMapV2Binding extends ViewDataBinding {
  public final CrystalMapView mapFragmentContainer;

  /**
   * The Impl passes 0 for _localFieldCount, since nothing in this layout is observed.
   */
  protected LayoutOrderTrackingMapV2Binding(Object _bindingComponent, View _root, int _localFieldCount, CrystalMapView mapFragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mapFragmentContainer = mapFragmentContainer;
  }

  public static LayoutOrderTrackingMapV2Binding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutOrderTrackingMapV2Binding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<LayoutOrderTrackingMapV2Binding>inflateInternal(inflater, R.layout.layout_order_tracking_map_v2, root, attachToRoot, component);
  }

  /**
   * No parent and attachToRoot false, so the caller must add the returned root to a container
   * itself.
   */
  public static LayoutOrderTrackingMapV2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutOrderTrackingMapV2Binding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<LayoutOrderTrackingMapV2Binding>inflateInternal(inflater, R.layout.layout_order_tracking_map_v2, null, false, component);
  }

  /**
   * Attaches to an existing view from this layout rather than inflating a new one.
   */
  public static LayoutOrderTrackingMapV2Binding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutOrderTrackingMapV2Binding bind(View view, Object component) {
    return (LayoutOrderTrackingMapV2Binding)bind(component, view, R.layout.layout_order_tracking_map_v2);
  }
}

/*
 * Exposes the two views of an order tracking map layout, a map view and a separator, as typed
 * final fields, with no bound variables. Instances come only from the static inflate or bind
 * overloads, which all end in a library call with the same layout id. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.library.zomato.ordering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.library.zomato.ordering.R;
import com.library.zomato.ordering.crystal.v4.view.CrystalMapView;
import com.zomato.ui.android.separatorNew.NitroZSeparator;

public abstract class LayoutOrderTrackingMapBinding extends ViewDataBinding {
  public final NitroZSeparator imageMapSeparator;
  public final CrystalMapView mapFragmentContainer;

  /**
   * Receives the views already found by the subclass. The Impl passes 0 for _localFieldCount
   * because nothing here is observed.
   */
  protected LayoutOrderTrackingMapBinding(Object _bindingComponent, View _root, int _localFieldCount, NitroZSeparator imageMapSeparator, CrystalMapView mapFragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageMapSeparator = imageMapSeparator;
    this.mapFragmentContainer = mapFragmentContainer;
  }

  public static LayoutOrderTrackingMapBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutOrderTrackingMapBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<LayoutOrderTrackingMapBinding>inflateInternal(inflater, R.layout.layout_order_tracking_map, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the root view is returned unattached.
   */
  public static LayoutOrderTrackingMapBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutOrderTrackingMapBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<LayoutOrderTrackingMapBinding>inflateInternal(inflater, R.layout.layout_order_tracking_map, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout rather than creating new views.
   */
  public static LayoutOrderTrackingMapBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutOrderTrackingMapBinding bind(View view, Object component) {
    return (LayoutOrderTrackingMapBinding)bind(component, view, R.layout.layout_order_tracking_map);
  }
}

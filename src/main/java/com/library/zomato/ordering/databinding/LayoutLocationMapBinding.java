/*
 * Declares typed handles to the 22 views of the layout_location_map layout, plus the
 * LocationMapViewModel they are bound to. The views include the map container, the ripple content,
 * the pin, the poi title, the GPS and prompt message blocks with their triangles, and the icons.
 * Construction only stores the views passed in; the concrete subclass reads the model and updates
 * them. Instances come from an inflate overload, which inflates the layout, or from bind, which
 * attaches to a view already inflated from it.
 */
package com.library.zomato.ordering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.library.zomato.ordering.R;
import com.library.zomato.ordering.order.address.v2.mapping.LocationMapViewModel;
import com.zomato.ui.android.customViews.ripplePulse.RippleBackground;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.imageViews.ZImageView;
import com.zomato.ui.android.tags.ZTriangle;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class LayoutLocationMapBinding extends ViewDataBinding {
  public final RippleBackground content;

  public final LinearLayout gpsMessageLayout;

  public final ZTextView gpsMessageSubtitle;

  public final LinearLayout gpsMessageTextLayout;

  public final ZTextView gpsMessageTitle;

  public final ZTriangle gpsTriangleView;

  public final IconFont leftIcon;

  public final FrameLayout leftIconContainer;

  /**
   * This is the layout's root view, taken from slot 0 of the bindings array in the subclass.
   */
  public final ConstraintLayout mapContainer;

  public final IconFont myLocation;

  public final ZImageView pinMapPin;

  public final LinearLayout pinMessageLayout;

  public final LinearLayout pinMessageTextLayout;

  public final ZTextView pinSubtitle;

  public final ZTextView pinTitle;

  public final LinearLayout poiLayout;

  public final FrameLayout poiTitleContainer;

  public final ZTextView poiTitlePin;

  public final LinearLayout promptLayout;

  public final ZTextView promptSubtitle;

  public final ZTextView promptTitle;

  public final ZTriangle triangleView;

  /**
   * Null until setViewmodel runs. getViewmodel returns the last model set, including null.
   */
  protected LocationMapViewModel mViewmodel;

  /**
   * Parameters come in alphabetical order of field name, not layout order. Several share a type,
   * so a caller passing two of them in swapped positions would still compile; each view must go in
   * its matching position.
   */
  protected LayoutLocationMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RippleBackground content, LinearLayout gpsMessageLayout, ZTextView gpsMessageSubtitle,
      LinearLayout gpsMessageTextLayout, ZTextView gpsMessageTitle, ZTriangle gpsTriangleView,
      IconFont leftIcon, FrameLayout leftIconContainer, ConstraintLayout mapContainer,
      IconFont myLocation, ZImageView pinMapPin, LinearLayout pinMessageLayout,
      LinearLayout pinMessageTextLayout, ZTextView pinSubtitle, ZTextView pinTitle,
      LinearLayout poiLayout, FrameLayout poiTitleContainer, ZTextView poiTitlePin,
      LinearLayout promptLayout, ZTextView promptSubtitle, ZTextView promptTitle,
      ZTriangle triangleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.gpsMessageLayout = gpsMessageLayout;
    this.gpsMessageSubtitle = gpsMessageSubtitle;
    this.gpsMessageTextLayout = gpsMessageTextLayout;
    this.gpsMessageTitle = gpsMessageTitle;
    this.gpsTriangleView = gpsTriangleView;
    this.leftIcon = leftIcon;
    this.leftIconContainer = leftIconContainer;
    this.mapContainer = mapContainer;
    this.myLocation = myLocation;
    this.pinMapPin = pinMapPin;
    this.pinMessageLayout = pinMessageLayout;
    this.pinMessageTextLayout = pinMessageTextLayout;
    this.pinSubtitle = pinSubtitle;
    this.pinTitle = pinTitle;
    this.poiLayout = poiLayout;
    this.poiTitleContainer = poiTitleContainer;
    this.poiTitlePin = poiTitlePin;
    this.promptLayout = promptLayout;
    this.promptSubtitle = promptSubtitle;
    this.promptTitle = promptTitle;
    this.triangleView = triangleView;
  }

  /**
   * Implementations store the model and schedule a rebind for the next pass.
   */
  public abstract void setViewmodel(LocationMapViewModel viewmodel);

  public LocationMapViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * attachToRoot decides whether the inflated view is added to root. The default binding component
   * is used.
   */
  public static LayoutLocationMapBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLocationMapBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<LayoutLocationMapBinding>inflateInternal(inflater, R.layout.layout_location_map, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, leaving the caller to attach the returned root.
   */
  public static LayoutLocationMapBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLocationMapBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<LayoutLocationMapBinding>inflateInternal(inflater, R.layout.layout_location_map, null, false, component);
  }

  /**
   * Expects a view inflated from layout_location_map, which the cast in the overload below relies
   * on.
   */
  public static LayoutLocationMapBinding bind(View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLocationMapBinding bind(View view, Object component) {
    return (LayoutLocationMapBinding)bind(component, view, R.layout.layout_location_map);
  }
}

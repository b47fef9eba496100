/*
 * Exposes the views of the location popup layout as typed final fields and holds the
 * LocationPopupViewModel that drives them. Callers create an instance through the static inflate
 * or bind overloads, which all end in a library call with the same layout id. They then hand it a
 * view model through setViewmodel, which the Impl subclass implements. getViewmodel reads back
 * whatever that setter last stored.
 */
package com.library.zomato.ordering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.library.zomato.ordering.R;
import com.library.zomato.ordering.order.address.v2.mapping.LocationPopupViewModel;
import com.zomato.ui.lib.atom.ZButton;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class LayoutNoZomatoLocationBinding extends ViewDataBinding {
  public final ConstraintLayout bottomsheetRoot;
  public final ZButton currentLocation;
  public final Guideline endGuideline;
  public final ZButton manualLocation;
  public final ZTextView sectionSubtitle;
  public final ZTextView sectionTitle;
  public final Guideline startGuideline;
  /**
   * Null until setViewmodel assigns it; the Impl subclass's setter writes this field and
   * getViewmodel only reads it.
   */
  protected LocationPopupViewModel mViewmodel;

  /**
   * Receives views the subclass has already located and fixes each in a final field.
   * _localFieldCount tells the base class how many observed fields the subclass tracks; the Impl
   * passes 2, one for the title LiveData and one for the subtitle LiveData.
   */
  protected LayoutNoZomatoLocationBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout bottomsheetRoot, ZButton currentLocation, Guideline endGuideline, ZButton manualLocation, ZTextView sectionSubtitle, ZTextView sectionTitle, Guideline startGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomsheetRoot = bottomsheetRoot;
    this.currentLocation = currentLocation;
    this.endGuideline = endGuideline;
    this.manualLocation = manualLocation;
    this.sectionSubtitle = sectionSubtitle;
    this.sectionTitle = sectionTitle;
    this.startGuideline = startGuideline;
  }

  public abstract void setViewmodel(LocationPopupViewModel Viewmodel);

  public LocationPopupViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Uses the default binding component, so this is the overload to call unless a specific
   * component is needed. With attachToRoot false, root only supplies layout parameters.
   */
  public static LayoutNoZomatoLocationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNoZomatoLocationBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<LayoutNoZomatoLocationBinding>inflateInternal(inflater, R.layout.layout_no_zomato_location, root, attachToRoot, component);
  }

  public static LayoutNoZomatoLocationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNoZomatoLocationBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates with no parent and without attaching, so the returned root view has no container
    // until the caller adds it somewhere.
    return ViewDataBinding.<LayoutNoZomatoLocationBinding>inflateInternal(inflater, R.layout.layout_no_zomato_location, null, false, component);
  }

  /**
   * Wraps a view that was already inflated instead of creating new views.
   */
  public static LayoutNoZomatoLocationBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNoZomatoLocationBinding bind(View view, Object component) {
    // The cast assumes the view was inflated from this same layout id.
    return (LayoutNoZomatoLocationBinding)bind(component, view, R.layout.layout_no_zomato_location);
  }
}

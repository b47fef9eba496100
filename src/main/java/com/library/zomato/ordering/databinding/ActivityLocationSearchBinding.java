/*
 * Gives typed access to the views of the activity_location_search layout through an abstract
 * ViewDataBinding, where each final field holds one view found in that layout. Callers enter
 * through the static inflate and bind methods. The short overloads fetch DataBindingUtil's default
 * component and pass it to the deprecated overloads, which have ViewDataBinding inflate the layout
 * or bind an existing view and then cast the result to this type. The layout declares no
 * variables, so callers only read the view fields.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


public abstract class ActivityLocationSearchBinding extends ViewDataBinding {
  public final FrameLayout addAddressContainer;

  public final FrameLayout bottomsheetContainer;

  public final FrameLayout changeLocationContainer;

  public final ConstraintLayout constraintLayout;

  public final View dimBackground;

  public final FrameLayout dimBackgroundContainer;

  public final View dummyImageView;

  public final FrameLayout mapContainer;

  public final CoordinatorLayout parentLayout;

  public final ImageView questionMark;

  public final FrameLayout saveAddressContainer;

  public final FrameLayout selectLocationContainer;

  /**
   * Stores the views that the subclass has already resolved from the layout. localFieldCount goes
   * to ViewDataBinding unchanged and tells it how many observable slots this binding tracks.
   */
  protected ActivityLocationSearchBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout addAddressContainer, FrameLayout bottomsheetContainer, FrameLayout changeLocationContainer, ConstraintLayout constraintLayout, View dimBackground, FrameLayout dimBackgroundContainer, View dummyImageView, FrameLayout mapContainer, CoordinatorLayout parentLayout, ImageView questionMark, FrameLayout saveAddressContainer, FrameLayout selectLocationContainer) {
    super(bindingComponent, root, localFieldCount);
    this.addAddressContainer = addAddressContainer;
    this.bottomsheetContainer = bottomsheetContainer;
    this.changeLocationContainer = changeLocationContainer;
    this.constraintLayout = constraintLayout;
    this.dimBackground = dimBackground;
    this.dimBackgroundContainer = dimBackgroundContainer;
    this.dummyImageView = dummyImageView;
    this.mapContainer = mapContainer;
    this.parentLayout = parentLayout;
    this.questionMark = questionMark;
    this.saveAddressContainer = saveAddressContainer;
    this.selectLocationContainer = selectLocationContainer;
  }

  public static ActivityLocationSearchBinding inflate(LayoutInflater inflater) {
    // The default component is whatever was set through DataBindingUtil.setDefaultComponent. It
    // may be null when none was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLocationSearchBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    // Passes a null parent and attachToRoot false, so the inflated tree comes back detached. The
    // caller must place binding.getRoot() in a window or parent itself.
    return (ActivityLocationSearchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_location_search, null, false, bindingComponent);
  }

  public static ActivityLocationSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLocationSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // With a non-null root and attachToRoot false, root only supplies layout params. With true,
    // the inflated view is added to root.
    return (ActivityLocationSearchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_location_search, root, attachToRoot, bindingComponent);
  }

  public static ActivityLocationSearchBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLocationSearchBinding bind(View view, Object bindingComponent) {
    // Binds a view that is already inflated. The layout id lets ViewDataBinding check which layout
    // the view came from, and the cast assumes that layout is activity_location_search.
    return (ActivityLocationSearchBinding)bind(bindingComponent, view, R.layout.activity_location_search);
  }
}

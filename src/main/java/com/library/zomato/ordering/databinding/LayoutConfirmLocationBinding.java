/*
 * Declares the bound views of the confirm-location layout and the static helpers that inflate or
 * bind it. Each view is a final field set once by the constructor, and the included no-location
 * layout is held as its own binding and registered with this one. The view model is an
 * AddressViewModel kept in mViewmodel and assigned through the abstract setViewmodel. The inflate
 * and bind helpers all resolve layout_confirm_location and return the binding the data binding
 * framework builds for it.
 */
package com.library.zomato.ordering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.ordering.order.address.v2.mapping.AddressViewModel;
import com.zomato.ui.android.emptyStates.NoContentView;
import com.zomato.ui.android.progressView.ZProgressView;
import com.zomato.ui.android.shimmer.ShimmerView;
import com.zomato.ui.lib.atom.ZButton;

public abstract class LayoutConfirmLocationBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout bottomsheetRoot;

  @NonNull
  public final ZButton buttonSaveAddress;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final View header;

  @NonNull
  public final NoContentView noContentView;

  @NonNull
  public final LayoutNoZomatoLocationBinding noZomatoLocationView;

  @NonNull
  public final ZProgressView progress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShimmerView shimmerView;

  @NonNull
  public final Guideline startGuideline;

  /**
   * Assigned only through a subclass's setViewmodel; getViewmodel returns null until then.
   */
  protected AddressViewModel mViewmodel;

  protected LayoutConfirmLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bottomsheetRoot, ZButton buttonSaveAddress, Guideline endGuideline, View header,
      NoContentView noContentView, LayoutNoZomatoLocationBinding noZomatoLocationView,
      ZProgressView progress, RecyclerView recyclerView, ShimmerView shimmerView,
      Guideline startGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomsheetRoot = bottomsheetRoot;
    this.buttonSaveAddress = buttonSaveAddress;
    this.endGuideline = endGuideline;
    this.header = header;
    this.noContentView = noContentView;
    this.noZomatoLocationView = noZomatoLocationView;
    // Registers the included binding as a child, so this binding can track and drive its updates
    // alongside its own.
    setContainedBinding(this.noZomatoLocationView);
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.shimmerView = shimmerView;
    this.startGuideline = startGuideline;
  }

  public abstract void setViewmodel(AddressViewModel viewmodel);

  public AddressViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static LayoutConfirmLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; the overloads that take an explicit component are
    // deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutConfirmLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutConfirmLocationBinding>inflateInternal(inflater, com.library.zomato.ordering.R.layout.layout_confirm_location, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutConfirmLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no parent layout params are applied to the
    // root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutConfirmLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutConfirmLocationBinding>inflateInternal(inflater, com.library.zomato.ordering.R.layout.layout_confirm_location, null, false, component);
  }

  /**
   * Binds an already inflated root of layout_confirm_location using the default binding component.
   */
  public static LayoutConfirmLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutConfirmLocationBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutConfirmLocationBinding)bind(component, view, com.library.zomato.ordering.R.layout.layout_confirm_location);
  }
}

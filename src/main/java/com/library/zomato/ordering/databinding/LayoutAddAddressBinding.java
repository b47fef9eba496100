/*
 * Declares the view fields of the add-address layout and provides ways to inflate or bind it, with
 * an AddAddressViewModel as its variable. The included no-location layout is a nested binding,
 * registered in the constructor so that it binds together with this one. Setting the view model is
 * left abstract for a concrete subclass.
 */
package com.library.zomato.ordering.databinding;

import com.library.zomato.ordering.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.ordering.order.address.v2.mapping.AddAddressViewModel;
import com.zomato.ui.android.emptyStates.NoContentView;
import com.zomato.ui.android.progressView.ZProgressView;
import com.zomato.ui.android.shimmer.ShimmerView;
import com.zomato.ui.lib.atom.ZButton;

public abstract class LayoutAddAddressBinding extends ViewDataBinding {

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

  /**
   * This field holds the binding of an included layout, not a plain view, and must be registered
   * with setContainedBinding as done in the constructor.
   */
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
   * The subclass's setViewmodel stores the model in this field, and getViewmodel returns it
   * unchanged.
   */
  @Bindable
  protected AddAddressViewModel mViewmodel;

  protected LayoutAddAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
    // Registering the included binding makes it execute its bindings whenever this binding
    // executes its own.
    setContainedBinding(this.noZomatoLocationView);
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.shimmerView = shimmerView;
    this.startGuideline = startGuideline;
  }

  public abstract void setViewmodel(@Nullable AddAddressViewModel viewmodel);

  @Nullable
  public AddAddressViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static LayoutAddAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload uses DataBindingUtil's default component in place of an explicit one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAddAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_add_address, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAddAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAddAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the layout is inflated detached, so the caller must
    // attach the root view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_add_address, null, false, component);
  }

  public static LayoutAddAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAddAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of bind is cast to this type, so the view passed in is expected to be the root of
    // layout_add_address.
    return (LayoutAddAddressBinding)bind(component, view, R.layout.layout_add_address);
  }
}

/*
 * Abstract binding for a fragment that shows a RecyclerView inside a FrameLayout. It carries a
 * RecyclerViewCallbacks view model that subclasses receive through setViewModel and that
 * getViewModel returns. The static inflate overloads build it from R.layout.recycler_view_fragment
 * through the data-binding runtime.
 */
package com.zomato.ui.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.ui.android.R;
import com.zomato.ui.android.simpleRvActivity.RecyclerViewCallbacks;

public abstract class RecyclerViewFragmentBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout container;
  @NonNull
  public final RecyclerView recyclerView;
  /**
   * Null until a subclass's setViewModel stores a value. getViewModel returns this field
   * unchanged.
   */
  protected RecyclerViewCallbacks mViewModel;

  protected RecyclerViewFragmentBinding(
      @Nullable Object bindingComponent,
      @NonNull View root,
      int localFieldCount,
      @NonNull FrameLayout container,
      @NonNull RecyclerView recyclerView) {
    super(bindingComponent, root, localFieldCount);
    this.container = container;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static RecyclerViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates the fixed layout and casts the result. attachToRoot controls
    // whether the view is added to the given parent.
    return (RecyclerViewFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.recycler_view_fragment, root, attachToRoot, bindingComponent);
  }

  public abstract void setViewModel(@Nullable RecyclerViewCallbacks viewModel);

    public RecyclerViewCallbacks getViewModel() {
        return mViewModel;
    }

}

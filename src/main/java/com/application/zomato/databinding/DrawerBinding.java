/*
 * Declares the drawer screen binding: a recycler view plus two included layouts, a header and a
 * profile footer, whose bindings this one owns. It holds two bindable providers, a
 * DrawerStateProvider and a DrawerActionsProvider, with abstract setters implemented by the
 * concrete subclass. Its inflate overloads resolve R.layout.layout_drawer through inflateInternal.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.user.drawer.DrawerActionsProvider;
import com.application.zomato.user.drawer.DrawerStateProvider;
import com.zomato.ui.android.recyclerView.ZTouchInterceptRecyclerView;

public abstract class DrawerBinding extends ViewDataBinding {
  @NonNull
  public final DrawerHeaderBinding headerBinding;

  @NonNull
  public final DrawerProfileBinding footerBinding;

  @NonNull
  public final ZTouchInterceptRecyclerView recyclerView;

  @Bindable
  protected DrawerStateProvider mFooterViewModel;

  @Bindable
  protected DrawerActionsProvider mHeaderViewModel;

  protected DrawerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawerHeaderBinding headerBinding, DrawerProfileBinding footerBinding,
      ZTouchInterceptRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerBinding = headerBinding;
    // Marks each included binding as contained, so its rebind requests are routed through this
    // parent instead of scheduling on their own.
    setContainedBinding(this.headerBinding);
    this.footerBinding = footerBinding;
    setContainedBinding(this.footerBinding);
    this.recyclerView = recyclerView;
  }

  public abstract void setFooterViewModel(@Nullable DrawerStateProvider viewModel);

  public abstract void setHeaderViewModel(@Nullable DrawerActionsProvider viewModel);

  @NonNull
  public static DrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default component; only the deprecated overload lets a caller supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DrawerBinding>inflateInternal(inflater, R.layout.layout_drawer, root, attachToRoot, component);
  }
}

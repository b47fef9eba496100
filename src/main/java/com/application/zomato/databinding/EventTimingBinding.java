/*
 * Declares the icon and icon-font view handles and the ResTitleIconViewModel slot for the
 * layout_event_timing layout. The static bind helpers attach a binding to a view that is already
 * inflated.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.newRestaurant.viewmodel.ResTitleIconViewModel;
import com.zomato.ui.android.iconFonts.IconFont;

@SuppressWarnings("unchecked")
public abstract class EventTimingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final IconFont iconFont;

  protected ResTitleIconViewModel mViewModel;

  protected EventTimingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, IconFont iconFont) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.iconFont = iconFont;
  }

  public abstract void setViewModel(@Nullable ResTitleIconViewModel viewModel);

  /**
   * Returns the current view model, which is null until setViewModel is called.
   */
  @Nullable
  public ResTitleIconViewModel getViewModel() {
    return mViewModel;
  }

  public static EventTimingBinding bind(@NonNull View view) {
    // Delegates with the app-wide default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EventTimingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from layout_event_timing, whose binding is
    // this type.
    return (EventTimingBinding)bind(component, view, R.layout.layout_event_timing);
  }
}

/*
 * Declares the primary and secondary button handles and the FawButtonViewModel slot for the
 * layout_faw_home_button_snippet layout. Static inflate helpers return the concrete binding, and
 * subclasses implement setViewModel.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.foodatwork.fawButtonSnippet.FawButtonViewModel;
import com.zomato.ui.lib.atom.ZButton;

@SuppressWarnings("unchecked")
public abstract class FawHomeButtonSnippetBinding extends ViewDataBinding {
  @NonNull
  public final ZButton primaryButton;

  @NonNull
  public final ZButton secondaryButton;

  protected FawButtonViewModel mViewModel;

  /**
   * Receives the two buttons already located by the subclass; _localFieldCount is the number of
   * observable objects the binding can watch.
   */
  protected FawHomeButtonSnippetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ZButton primaryButton, ZButton secondaryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  public abstract void setViewModel(@Nullable FawButtonViewModel viewModel);

  @NonNull
  public static FawHomeButtonSnippetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FawHomeButtonSnippetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, optionally attaches it to root, and returns the binding
    // created for it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_faw_home_button_snippet, root, attachToRoot, component);
  }
}

/*
 * Typed binding for list_item_infinity_card that exposes the container and three NitroTextView
 * fields, plus an InfinityCardVM slot and static inflate methods. The constructor only stores the
 * views it receives. A subclass finds those views in the inflated layout and implements
 * setViewModel to store the model and schedule a rebind.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.infinity.misc.viewmodels.InfinityCardVM;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public abstract class InfinityCardBinding extends ViewDataBinding {
  /**
   * These public final view references are assigned once in the constructor from the views the
   * subclass maps out of the layout.
   */
  @NonNull
  public final LinearLayout container;
  @NonNull
  public final NitroTextView textPrimary;
  @NonNull
  public final NitroTextView textSecondary;
  @NonNull
  public final NitroTextView textTertiary;
  protected InfinityCardVM viewModel;

  protected InfinityCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, NitroTextView textPrimary, NitroTextView textSecondary, NitroTextView textTertiary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.textPrimary = textPrimary;
    this.textSecondary = textSecondary;
    this.textTertiary = textTertiary;
  }

  public abstract void setViewModel(InfinityCardVM viewModel);

  @NonNull
  public static InfinityCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InfinityCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the card layout and wraps it in the binding the library picks; the component is
    // passed on for binding adapters.
    return ViewDataBinding.<InfinityCardBinding>inflateInternal(inflater, R.layout.list_item_infinity_card, root, attachToRoot, component);
  }
}

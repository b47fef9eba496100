/*
 * Declares the binding type for the layout_generic_event layout. It keeps the title text and
 * rounded avatar image views handed in by a concrete subclass and stores the GenericPostViewModel
 * that the subclass's setViewModel assigns. It inflates the layout with the given or the default
 * DataBindingComponent.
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
import com.application.zomato.user.profile.viewModel.GenericPostViewModel;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public abstract class GenericEventBinding extends ViewDataBinding {
  @NonNull
  public final NitroTextView titleText;

  @NonNull
  public final RoundedImageView avatarImage;

  /**
   * Assigned by the subclass's setViewModel; the click handlers there read it at click time, so
   * replacing it redirects later clicks.
   */
  protected GenericPostViewModel viewModel;

  protected GenericEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NitroTextView titleText, RoundedImageView avatarImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.avatarImage = avatarImage;
  }

  public abstract void setViewModel(@Nullable GenericPostViewModel viewModel);

  @NonNull
  public static GenericEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates to the four-argument form with the default component, so both paths share one
    // inflation route.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} for default Object or
   * create a
   * proper DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static GenericEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<GenericEventBinding>inflateInternal(inflater, R.layout.layout_generic_event, parent, attachToParent, component);
  }
}

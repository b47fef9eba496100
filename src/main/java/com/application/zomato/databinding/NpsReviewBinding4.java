/*
 * Holds the views of a layout with a root frame, an icon view, a content frame and a progress bar,
 * plus a bindable NpsPageViewModel that a subclass stores through setNpsViewModel. It has no
 * included layout, so, unlike the other base bindings here, it links no contained binding.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.npsreview.viewmodel.NpsPageViewModel;
import com.zomato.ui.lib.atom.ZIconFontTextView;

public abstract class NpsReviewBinding4 extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ZIconFontTextView iconView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final ProgressBar progressBar;

  @Bindable
  protected NpsPageViewModel npsViewModel;

  protected NpsReviewBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootLayout, ZIconFontTextView iconView, FrameLayout contentLayout,
      ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.iconView = iconView;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
  }

  public abstract void setNpsViewModel(@Nullable NpsPageViewModel npsViewModel);
}

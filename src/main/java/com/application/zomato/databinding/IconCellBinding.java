/*
 * Abstract binding that exposes a card's icon container and IconFont view as final fields and
 * holds a SmallCardViewModel, which subclasses bind through setViewModel.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.nitro.home.listfragment.rv.viewmodel.SmallCardViewModel;

public abstract class IconCellBinding extends ViewDataBinding {
  protected SmallCardViewModel mViewModel;

  @NonNull
  public final FrameLayout iconContainer;

  @NonNull
  public final com.zomato.ui.android.iconFonts.IconFont iconFont;

  /**
   * Both views arrive already found in the inflated tree and cannot be replaced afterwards.
   */
  protected IconCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout iconContainer, com.zomato.ui.android.iconFonts.IconFont iconFont) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconContainer = iconContainer;
    this.iconFont = iconFont;
  }

  public abstract void setViewModel(@Nullable SmallCardViewModel viewModel);
}

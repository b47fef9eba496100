/*
 * Declares the views of the unlock-flow toolbar layout: an app bar with a collapsing toolbar, a
 * bottom sheet, a recycler view and a frame layout. It also holds the UnlockFlowViewModel slot
 * that a subclass binds through setData. It declares no bind or inflate method of its own.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.red.nitro.unlockflow.models.UnlockFlowViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zomato.ui.android.collectionViews.ZBottomSheetHouse;

public abstract class UnlockFlowToolbarBinding extends ViewDataBinding {

  public final AppBarLayout appBar;

  public final ZBottomSheetHouse bottomSheet;

  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Header and footer are held as plain View, so callers must cast them to reach a more specific
   * type.
   */
  public final View headerView;

  public final View footerView;

  public final RecyclerView recyclerView;

  public final FrameLayout frameLayout;

  public final Toolbar toolbar;

  /**
   * The stored model, assigned only through a subclass's setData.
   */
  protected UnlockFlowViewModel data;

  protected UnlockFlowToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ZBottomSheetHouse bottomSheet, CollapsingToolbarLayout collapsingToolbar,
      View headerView, View footerView, RecyclerView recyclerView, FrameLayout frameLayout,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.bottomSheet = bottomSheet;
    this.collapsingToolbar = collapsingToolbar;
    this.headerView = headerView;
    this.footerView = footerView;
    this.recyclerView = recyclerView;
    this.frameLayout = frameLayout;
    this.toolbar = toolbar;
  }

  /**
   * Abstract; storing the model and applying it to the views are left to a subclass.
   */
  public abstract void setData(UnlockFlowViewModel data);
}

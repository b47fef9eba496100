/*
 * Declares an abstract binding type exposing thirteen public final views of one layout, plus a
 * protected HomeViewModel slot that concrete subclasses fill through setViewModel. Code holding
 * this type reaches the drawer, bottom navigation bar, view pager, overlay, shimmer and the
 * fragment, progress and error containers directly through these fields.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.application.zomato.tabbed.bottomnavigationbar.BottomNavigationBar;
import com.application.zomato.tabbed.home.HomeViewModel;
import com.application.zomato.tabbed.widget.HomeViewPager;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.android.shimmer.ShimmerView;

public abstract class HomeActivityBinding extends ViewDataBinding {
  public final FrameLayout frameLayout;

  public final BottomNavigationBar bottomNavigationBar;

  public final ConstraintLayout constraintLayout;

  public final View divider;

  public final FrameLayout fragmentContainer;

  public final DrawerLayout drawerLayout;

  public final FrameLayout progressContainer;

  public final FrameLayout errorContainer;

  public final LinearLayout linearLayout;

  public final NitroOverlay overlay;

  public final ShimmerView shimmerView;

  public final View bottomDivider;

  public final HomeViewPager viewPager;

  /**
   * Holds the last view model a subclass stored, and is null until one is set.
   */
  protected HomeViewModel mViewModel;

  protected HomeActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, BottomNavigationBar bottomNavigationBar,
      ConstraintLayout constraintLayout, View divider, FrameLayout fragmentContainer,
      DrawerLayout drawerLayout, FrameLayout progressContainer, FrameLayout errorContainer,
      LinearLayout linearLayout, NitroOverlay overlay, ShimmerView shimmerView, View bottomDivider,
      HomeViewPager viewPager) {
    // The superclass receives the local field count, which sizes its table of observed objects.
    // The views are then stored exactly as given, with no null checks.
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.bottomNavigationBar = bottomNavigationBar;
    this.constraintLayout = constraintLayout;
    this.divider = divider;
    this.fragmentContainer = fragmentContainer;
    this.drawerLayout = drawerLayout;
    this.progressContainer = progressContainer;
    this.errorContainer = errorContainer;
    this.linearLayout = linearLayout;
    this.overlay = overlay;
    this.shimmerView = shimmerView;
    this.bottomDivider = bottomDivider;
    this.viewPager = viewPager;
  }

  /**
   * Each subclass decides how the model is observed and which views it rebinds.
   */
  public abstract void setViewModel(HomeViewModel viewModel);
}

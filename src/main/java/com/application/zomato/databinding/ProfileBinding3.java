/*
 * Holds the views of a layout with an app bar, a view pager that does not swipe, a tab layout, a
 * toolbar and an included page header, plus a bindable FeedPagerViewModel.
 * ActivityNitroFeedBinding extends it, maps the views and implements setViewModel.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.user.profile.viewModel.FeedPagerViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.zomato.ui.android.binding.PageHeaderBinding;
import com.zomato.ui.android.tabs.NitroTabLayout;
import com.zomato.ui.android.zViewPager.NoSwipeViewPager;

public abstract class ProfileBinding3 extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final NoSwipeViewPager viewPager;

  @NonNull
  public final NitroTabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected FeedPagerViewModel viewModel;

  @NonNull
  public final PageHeaderBinding includedBinding;

  /**
   * ActivityNitroFeedBinding passes its mapped views in this order. setContainedBinding makes this
   * binding the container of the included header, so the header is rebound through it.
   */
  protected ProfileBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, NoSwipeViewPager viewPager, PageHeaderBinding includedBinding,
      NitroTabLayout tabLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.viewPager = viewPager;
    this.includedBinding = includedBinding;
    setContainedBinding(this.includedBinding);
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  /**
   * Implemented by ActivityNitroFeedBinding, which registers the model as its local field 1.
   */
  public abstract void setViewModel(@Nullable FeedPagerViewModel viewModel);
}

/*
 * Holds the views of a layout with three ZListItem rows, a footer, a drawer and an included page
 * header, plus two bindable view models. A subclass passes the views to the constructor and
 * implements the two setters. The included header has its own PageHeaderBinding, held in
 * contentBinding.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.application.zomato.activities.AboutUsActivity;
import com.zomato.ui.android.binding.PageHeaderBinding;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;
import com.zomato.ui.android.nitro.tablecell.ZListItem;

public abstract class AboutUsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ZListItem firstItem;

  @NonNull
  public final ZListItem secondItem;

  @NonNull
  public final ZListItem thirdItem;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final DrawerLayout drawerLayout;

  @Bindable
  protected PageHeaderViewModel pageHeaderListener;

  @Bindable
  protected AboutUsActivity.AppVersionViewModel aboutUsListener;

  @NonNull
  public final PageHeaderBinding contentBinding;

  protected AboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, ZListItem firstItem, ZListItem secondItem, ZListItem thirdItem,
      LinearLayout footerLayout, DrawerLayout drawerLayout, PageHeaderBinding contentBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
    this.footerLayout = footerLayout;
    this.drawerLayout = drawerLayout;
    this.contentBinding = contentBinding;
    // Makes this binding the container of the included header binding, so the header is rebound
    // through this binding rather than on its own.
    setContainedBinding(this.contentBinding);
  }

  public abstract void setPageHeaderListener(@Nullable PageHeaderViewModel pageHeaderListener);

  public abstract void setAboutUsListener(@Nullable AboutUsActivity.AppVersionViewModel aboutUsListener);
}

/*
 * Declares the binding for the menu_item layout. It holds nine views as public final fields, keeps
 * the current MenuItemViewModel in mMenuItem and leaves setMenuItem abstract. The static inflate
 * methods build the binding by inflating R.layout.menu_item, either with DataBindingUtil's default
 * component or with one the caller supplies.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.library.tonguestun.faworderingsdk.R;
import com.library.tonguestun.faworderingsdk.menu.rv.menuitem.MenuItemViewModel;
import com.zomato.ui.lib.atom.ZTextView;
import com.zomato.ui.lib.atom.ZTruncatedTextView;
import com.zomato.ui.lib.molecules.ZStepper;

public abstract class MenuItemBinding extends ViewDataBinding {
  public final ZStepper stepper;

  public final ZTextView titleView;

  public final ZTruncatedTextView subtitleView;

  public final ZTextView priceView;

  public final ZTextView descriptionView;

  public final FlexboxLayout tagsContainer;

  public final ZTextView discountView;

  public final ImageView imageView;

  public final ZTextView badgeView;

  /**
   * Model currently bound. MenuItemBinding2 assigns it in setMenuItem, reads it in executeBindings
   * and hands it to the stepper as its interface.
   */
  protected MenuItemViewModel mMenuItem;

  protected MenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ZStepper stepper, ZTextView titleView, ZTruncatedTextView subtitleView, ZTextView priceView,
      ZTextView descriptionView, FlexboxLayout tagsContainer, ZTextView discountView,
      ImageView imageView, ZTextView badgeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stepper = stepper;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.priceView = priceView;
    this.descriptionView = descriptionView;
    this.tagsContainer = tagsContainer;
    this.discountView = discountView;
    this.imageView = imageView;
    this.badgeView = badgeView;
  }

  public abstract void setMenuItem(MenuItemViewModel menuItem);

  public static MenuItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MenuItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout into root, attaching only if attachToRoot is true, and
    // returns the binding made for it, typed as MenuItemBinding.
    return ViewDataBinding.<MenuItemBinding>inflateInternal(inflater, R.layout.menu_item, root, attachToRoot, component);
  }
}

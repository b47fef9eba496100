/*
 * Declares the binding for the menu_header layout. It exposes seven views as public final fields,
 * holds the current MenuHeaderViewModel and leaves setMenuHeader to a concrete subclass. The
 * static inflate methods create the binding by inflating that layout: the three-argument form uses
 * DataBindingUtil's default component, and the four-argument form takes one from the caller.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.library.tonguestun.faworderingsdk.R;
import com.library.tonguestun.faworderingsdk.menu.rv.menuheader.MenuHeaderViewModel;
import com.zomato.ui.lib.atom.ZTag;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class MenuHeaderBinding extends ViewDataBinding {
  public final ZTextView headerTitle;

  public final ZTextView headerSubtitle;

  public final ZTag headerTag;

  public final ZTextView headerInfo;

  public final ZTextView headerPrefix;

  public final ZTextView headerText;

  public final View headerIcon;

  /**
   * Assigned by MenuHeaderBinding2's setMenuHeader and read there by executeBindings.
   */
  protected MenuHeaderViewModel mMenuHeader;

  protected MenuHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ZTextView headerTitle, ZTextView headerSubtitle, ZTag headerTag, ZTextView headerInfo,
      ZTextView headerPrefix, ZTextView headerText, View headerIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerTitle = headerTitle;
    this.headerSubtitle = headerSubtitle;
    this.headerTag = headerTag;
    this.headerInfo = headerInfo;
    this.headerPrefix = headerPrefix;
    this.headerText = headerText;
    this.headerIcon = headerIcon;
  }

  public abstract void setMenuHeader(MenuHeaderViewModel menuHeader);

  public static MenuHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MenuHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates R.layout.menu_header into root, attaching only when attachToRoot is
    // true, and returns the binding made for that layout, typed as MenuHeaderBinding.
    return ViewDataBinding.<MenuHeaderBinding>inflateInternal(inflater, R.layout.menu_header, root, attachToRoot, component);
  }
}

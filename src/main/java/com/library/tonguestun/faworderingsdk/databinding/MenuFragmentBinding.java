/*
 * Base type for the menu fragment layout's binding. It exposes nine views as public final fields
 * so fragment code can reach them directly, and holds a MenuViewModel slot that subclasses fill in
 * setMenuItem. The constructor only stores the views that a subclass passes in after mapping them
 * from the inflated layout.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.library.tonguestun.faworderingsdk.cart.ui.MenuButton;
import com.library.tonguestun.faworderingsdk.menu.MenuViewModel;
import com.zomato.ui.android.fab.MenuFab;
import com.zomato.ui.android.sticky.StickyHeadContainer;
import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.atom.ZTextView;

public abstract class MenuFragmentBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final MenuButton menuButton;

  public final View dummyStatusBar;

  public final ZIconFontTextView leftIcon;

  public final MenuFab menuFab;

  public final RecyclerView recyclerView;

  public final ZIconFontTextView headerIcon;

  public final StickyHeadContainer stickyHeader;

  public final ZTextView stickyHeaderText;

  /**
   * Set only through a subclass's setMenuItem; this class never reads it.
   */
  protected MenuViewModel mMenuItem;

  /**
   * The view arguments must come in the order of the parameter list, since each is assigned to the
   * field of the same name with no checks.
   */
  protected MenuFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, MenuButton menuButton, View dummyStatusBar,
      ZIconFontTextView leftIcon, MenuFab menuFab, RecyclerView recyclerView,
      ZIconFontTextView headerIcon, StickyHeadContainer stickyHeader, ZTextView stickyHeaderText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.menuButton = menuButton;
    this.dummyStatusBar = dummyStatusBar;
    this.leftIcon = leftIcon;
    this.menuFab = menuFab;
    this.recyclerView = recyclerView;
    this.headerIcon = headerIcon;
    this.stickyHeader = stickyHeader;
    this.stickyHeaderText = stickyHeaderText;
  }

  public abstract void setMenuItem(MenuViewModel menuItem);
}

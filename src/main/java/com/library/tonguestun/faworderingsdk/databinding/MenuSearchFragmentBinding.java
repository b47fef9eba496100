/*
 * Declares the binding for a menu search layout. It exposes the search bar, the search edit text,
 * the results RecyclerView and the toolbar as public final fields, and holds the current
 * MenuSearchViewModel. Storing and observing that model is left to the abstract setSearchModel.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.library.tonguestun.faworderingsdk.menu.search.MenuSearchViewModel;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.android.toolbar.ZToolBar;

public abstract class MenuSearchFragmentBinding extends ViewDataBinding {
  public final View searchBar;

  public final ZEditTextFinal searchEditText;

  public final RecyclerView resultsList;

  public final ZToolBar toolbar;

  protected MenuSearchViewModel mSearchModel;

  protected MenuSearchFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View searchBar, ZEditTextFinal searchEditText, RecyclerView resultsList, ZToolBar toolbar) {
    // _localFieldCount tells ViewDataBinding how many observable slots to reserve for this
    // binding's variables.
    super(_bindingComponent, _root, _localFieldCount);
    this.searchBar = searchBar;
    this.searchEditText = searchEditText;
    this.resultsList = resultsList;
    this.toolbar = toolbar;
  }

  public abstract void setSearchModel(MenuSearchViewModel searchModel);
}

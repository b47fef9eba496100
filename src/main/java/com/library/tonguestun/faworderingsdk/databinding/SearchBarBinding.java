/*
 * Base type for the search bar layout's binding, exposing five views as public final fields for
 * direct access by calling code. It holds no variables; the constructor only stores the views
 * passed in by the subclass.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.buttons.FilterButton;
import com.zomato.ui.android.nitro.editText.SearchEditText;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public abstract class SearchBarBinding extends ViewDataBinding {
  public final NitroTextView searchText;

  public final View dummyView;

  public final ConstraintLayout rootLayout;

  public final SearchEditText searchEditText;

  public final FilterButton filterButton;

  /**
   * The view arguments are assigned one-to-one to the fields of the same name, so a subclass must
   * pass them in this parameter order.
   */
  protected SearchBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NitroTextView searchText, View dummyView, ConstraintLayout rootLayout,
      SearchEditText searchEditText, FilterButton filterButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchText = searchText;
    this.dummyView = dummyView;
    this.rootLayout = rootLayout;
    this.searchEditText = searchEditText;
    this.filterButton = filterButton;
  }
}

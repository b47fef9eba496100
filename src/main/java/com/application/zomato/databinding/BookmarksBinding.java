/*
 * Holds the views of a list screen: a root layout, two NoContentView instances, a progress view, a
 * recycler view, a search bar and an included page header, plus a bindable BookmarksListViewModel.
 * ActivityNitroBookmarksBinding extends it, maps the views and implements setViewModel.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.user.bookmarks.BookmarksListViewModel;
import com.zomato.ui.android.binding.PageHeaderBinding;
import com.zomato.ui.android.emptyStates.NoContentView;
import com.zomato.ui.android.progressView.ZProgressView;
import com.zomato.ui.lib.molecules.VSearchBar;

public abstract class BookmarksBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final NoContentView bookmarksEmptyView;

  @NonNull
  public final ZProgressView progressView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NoContentView emptyView;

  @NonNull
  public final VSearchBar searchBar;

  @Bindable
  protected BookmarksListViewModel viewModel;

  @NonNull
  public final PageHeaderBinding includedBinding;

  /**
   * The subclass casts its mapped views in this parameter order. setContainedBinding makes this
   * binding the container of the included header, so the header is rebound through it.
   */
  protected BookmarksBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, NoContentView bookmarksEmptyView, PageHeaderBinding includedBinding,
      ZProgressView progressView, RecyclerView recyclerView, NoContentView emptyView,
      VSearchBar searchBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.bookmarksEmptyView = bookmarksEmptyView;
    this.includedBinding = includedBinding;
    setContainedBinding(this.includedBinding);
    this.progressView = progressView;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
    this.searchBar = searchBar;
  }

  /**
   * Implemented by ActivityNitroBookmarksBinding, which also registers the model for change
   * notifications.
   */
  public abstract void setViewModel(@Nullable BookmarksListViewModel viewModel);
}

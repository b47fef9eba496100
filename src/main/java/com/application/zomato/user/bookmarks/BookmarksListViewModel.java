/*
 * Runs the bookmarks list screen. It connects a RecyclerView adapter of bookmarked restaurants to
 * the shared BookmarksViewModel and turns that model's callbacks into bindable flags: loading,
 * empty, placeholder, refreshing, page loading, offline and view state. The constructor registers
 * lifecycle, view-state, load and paging listeners before the first refresh, so every network
 * result comes back through those callbacks. Scrolling near the end pages either the full wishlist
 * or the current search, and the search bar switches the rows between search results and the
 * cached wishlist. The owning screen must call onResume to refill rows and onDestroy to release
 * the shared model.
 */
package com.application.zomato.user.bookmarks;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.user.beenThere.adapter.BeenThereAdapter;
import com.application.zomato.user.beenThere.model.CustomUserBeenThereData;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.ui.android.mvvm.adapter.ItemAdapter;
import com.zomato.ui.android.mvvm.base.BasePresenter;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.RecyclerViewModel;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;
import com.zomato.ui.lib.molecules.VSearchBar;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;

import java.util.ArrayList;

public class BookmarksListViewModel extends RecyclerViewModel {

    /**
     * Shared model from BookmarksViewModel.getInstance; it is released and set to null in
     * onDestroy.
     */
    private BookmarksViewModel viewModel;
    /**
     * Row adapter. A row of type 2 is added while a page request is pending and is removed when
     * that page arrives or fails.
     */
    private BeenThereAdapter adapter;

    private RestaurantClickListener navigator;

    public interface RestaurantClickListener {
        void onRestaurantClick(int restId);
    }

    /**
     * Each flag below is exposed to the layout; its setter calls notifyPropertyChanged so bound
     * views update.
     */
    private boolean loading = false;
    private boolean emptyVisible = false;
    private boolean showPlaceholder = false;
    /**
     * True from a non-blank debounced query until the search text is cleared. It selects the
     * search branch in scrolling, onResume and the view-state callbacks.
     */
    private boolean searching = false;
    /**
     * Set to 1 after a failed fetch or failed search, and to 2 when nothing is found or the list
     * must be reloaded.
     */
    private int viewState = 2;
    private boolean refreshing = false;
    private boolean pageLoading = false;
    private boolean offline = false;

    /**
     * initAdapter must run before refresh: refresh calls the contract's onResume2 synchronously,
     * and that clears the adapter. When offline, no request is made and only the offline flag is
     * raised; the retry listener can start the fetch later.
     */
    BookmarksListViewModel(RestaurantClickListener navigator) {
        this.navigator = navigator;

        initViewModel(createStateListener());
        initAdapter();

        if (NetworkUtils.isAppNetworkConnected()) {
            viewModel.refresh();
        } else {
            setOffline(true);
        }
    }

    /**
     * Replaces the rows with the model's cached wishlist. When that list is empty, showResults
     * receives null and handles it.
     */
    private void refreshWishlist() {
        showResults(viewModel.getWishlistItems());
    }

    private void initAdapter() {
        adapter = new BeenThereAdapter(new BeenThereAdapter.ItemClickListener() {
            @Override
            public void onItemClick(RestaurantCompact restaurant, int position) {
                openRestaurant(restaurant.getId(), position);
            }
        });

    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Raised whenever the list has nothing to show (zero total, empty cache, cleared search with
     * no wishlist). It is lowered only once appended items give the adapter rows.
     */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        notifyPropertyChanged(422);
        notifyPropertyChanged(605);
    }

    public boolean isEmptyVisible() {
        return emptyVisible;
    }

    public boolean isShowPlaceholder() {
        return showPlaceholder;
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return getBookmarksAdapter();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    public void setEmptyVisible(boolean value) {
        emptyVisible = value;
        notifyPropertyChanged(649);
        notifyPropertyChanged(416);
    }

    /**
     * Rows are replaced only for a non-empty list. For null or empty input, the state changes only
     * when no load is running and the model's wishlist is also empty; otherwise the current rows
     * stay.
     */
    private void showResults(ArrayList<CustomUserBeenThereData> items) {
        if (!ListUtils.isEmpty(items)) {
            adapter.replaceItems(items);
        } else if (!isLoading() && isWishlistEmpty()) {
            setViewState(2);
            setRefreshing(true);
        }
    }

    /**
     * The placeholder shows only for a full load, not a page load. For example, loadMore sets
     * isLoadingMore to true before onRefresh calls setLoading(true), so the placeholder stays
     * false. refresh leaves isLoadingMore false, so it shows.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
        setShowPlaceholder(loading && !viewModel.isLoadingMore());
    }

    /**
     * Sets both flags in one call for the lifecycle callbacks; each setter notifies its own
     * bindings.
     */
    private void updateLoadingState(boolean loading, boolean emptyVisible) {
        setLoading(loading);
        setEmptyVisible(emptyVisible);
    }

    /**
     * Builds a new header on each call, titled from resources, with empty second and third texts.
     */
    public PageHeaderViewModel getPageHeader() {
        return new PageHeaderViewModel(ResourceUtils.getString(R.string.Bookmarks), "", "");
    }

    public boolean isPageLoading() {
        return pageLoading;
    }

    public void setPageLoading(boolean pageLoading) {
        this.pageLoading = pageLoading;
        notifyPropertyChanged(665);
    }

    private boolean isWishlistEmpty() {
        return viewModel.isWishlistEmpty();
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    public RecyclerView.OnScrollListener createScrollListener() {
        return new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The cast relies on createLayoutManager returning a LinearLayoutManager.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                // Despite its name, this holds the adapter's total item count. It also serves as
                // the offset of the next page.
                int firstVisibleItem = layoutManager.getItemCount();

                firstVisibleItem = (firstVisibleItem < 0) ? 0 : firstVisibleItem;

                // A page is requested when the item count is at most the last visible position
                // plus 3, that is, within three rows of the end. Example: 10 items with position 7
                // visible gives 10 <= 10, so offset 10 is requested.
                int lastDisplayedItem = 3 + layoutManager.findLastVisibleItemPosition();

                // With no connection, scrolling never pages.
                if (!NetworkUtils.isAppNetworkConnected()) {
                    return;
                }

                // isLoading blocks a second request, because onRefresh sets loading to true.
                // Comparing with getTotalCount stops paging once every item is loaded.
                if (!isLoading()
                        && ((firstVisibleItem <= lastDisplayedItem)
                        && (firstVisibleItem < viewModel.getTotalCount()))
                        && (!searching)
                        ) {

                    viewModel.loadMore(firstVisibleItem);
                } else if (!isLoading()
                        && (firstVisibleItem <= lastDisplayedItem)
                        && (firstVisibleItem < viewModel.getSearchTotalCount())
                        && searching
                        && !viewModel.isSearching()
                        ) {
                    viewModel.searchWishlist(viewModel.getSearchQuery(), firstVisibleItem, true);
                    // Search pages do not pass through LoadListener.onRefresh, so the pending-page
                    // row of type 2 is added here, once, if the last row is not already one.
                    if (adapter.getItemCount() > 0 && ((CustomUserBeenThereData) adapter.getItems().get(adapter.getItemCount() - 1)).getType() != 2 && searching) {
                        adapter.addItemOfType(2);
                    }

                }
            }
        };
    }

    /**
     * release cancels pending calls, drops every listener and clears the singleton, so the next
     * screen builds a fresh model. The references are then nulled.
     */
    @Override
    public void onDestroy() {
        viewModel.release();
        viewModel = null;
        navigator = null;
        super.onDestroy();
    }

    /**
     * getInstance uses the contract and view-state listener only when it creates the instance. The
     * load listener is appended and the paging listener replaced on every call.
     */
    private void initViewModel(BasePresenter.ViewContract contract) {
        viewModel = BookmarksViewModel.getInstance(
                contract,
                createViewStateListener()
        );
        viewModel.addListener(createLoadListener());
        viewModel.setPagingListener(createPagingListener());
    }

    /**
     * The model calls onResume2 when a refresh starts, onStart2 after a successful full fetch, and
     * onStop after a failed full fetch.
     */
    private BasePresenter.ViewContract createStateListener() {
        return new BasePresenter.ViewContract() {
            @Override
            public void onStart2() {
                updateLoadingState(false, false);
                // A successful fetch with zero total raises refreshing instead of showing rows.
                if (viewModel.getTotalCount() == 0) {
                    setRefreshing(true);
                } else {
                    refreshWishlist();
                }
            }

            @Override
            public void onResume2() {
                // Clears the old rows and enters the loading state before the request goes out.
                // The connection was just confirmed, so the offline flag is cleared.
                adapter.clearItems();
                updateLoadingState(true, false);
                setOffline(false);
            }

            @Override
            public void onStop() {
                // The failure shows the empty state only when nothing is cached; otherwise the
                // cached wishlist stays on screen.
                setViewState(1);
                if (isWishlistEmpty()) {
                    updateLoadingState(false, true);
                } else {
                    refreshWishlist();
                }
            }

            @Override
            public void onPreUnlock() {

            }
        };
    }

    private void openRestaurant(int resId, int position) {
        navigator.onRestaurantClick(resId);
    }

    public boolean isOffline() {
        return offline;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
        notifyPropertyChanged(426);
    }

    /**
     * Refills rows from the model when the screen returns. Search results win while a search is
     * active. If both lists are empty, the adapter keeps whatever rows it has.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (searching && !ListUtils.isEmpty(viewModel.getSearchResults())) {
            getBookmarksAdapter().replaceItems(viewModel.getSearchResults());
        } else if (!ListUtils.isEmpty(viewModel.getWishlistItems())) {
            getBookmarksAdapter().replaceItems(viewModel.getWishlistItems());
        }
    }

    /**
     * Receives only page-request events: onRefresh is sent by loadMore, onLoadMore by an appended
     * page, and onLoadFailed by a failed page.
     */
    private BookmarksViewModel.LoadListener createLoadListener() {
        return new BookmarksViewModel.LoadListener() {
            @Override
            public void onRefresh() {
                if (adapter != null) {
                    adapter.addItemOfType(2);
                }
                setLoading(true);
            }

            @Override
            public void onLoadMore() {
                if (adapter != null) {
                    adapter.removeItemsOfType(2);
                    // Only the slice past the request offset is appended, so rows already shown
                    // are not duplicated.
                    ArrayList<CustomUserBeenThereData> newItems = viewModel.getNewWishlistItems();
                    if (!ListUtils.isEmpty(newItems)) {
                        adapter.addItems(newItems);
                    }
                    setLoading(false);
                }
            }

            @Override
            public void onLoadFailed() {
                if (adapter != null) {
                    adapter.removeItemsOfType(2);
                }
                setLoading(false);
            }
        };
    }

    public void setShowPlaceholder(boolean b) {
        showPlaceholder = b;
        notifyPropertyChanged(650);
    }

    public BeenThereAdapter getBookmarksAdapter() {
        return adapter;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Does nothing while offline. When online, refresh's onResume2 clears the offline flag.
     */
    public View.OnClickListener getRetryClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isAppNetworkConnected()) {
                    viewModel.refresh();
                }
            }
        };
    }

    /**
     * Receives search results only. onLoadingStarted fires for a first page. onSuccess fires for a
     * first page, and onEmpty fires for each appended page.
     */
    private BookmarksViewModel.ViewStateListener createViewStateListener() {
        return new BookmarksViewModel.ViewStateListener() {
            @Override
            public void onLoadingStarted() {
                setPageLoading(true);
            }

            @Override
            public void onSuccess() {
                setPageLoading(false);
                if (searching) {
                    getBookmarksAdapter().removeItemsOfType(2);
                    // A zero total or no results shows the empty state with state 2; otherwise the
                    // whole result list replaces the rows.
                    if (viewModel.getSearchTotalCount() == 0 || ListUtils.isEmpty(viewModel.getSearchResults())) {
                        setViewState(2);
                        setEmptyVisible(true);
                    } else {
                        getBookmarksAdapter().replaceItems(viewModel.getSearchResults());
                        setEmptyVisible(false);
                    }
                }
            }

            @Override
            public void onFailure() {
                setPageLoading(false);
                getBookmarksAdapter().removeItemsOfType(2);
                // A failure while the model reports a search in progress leaves the state
                // unchanged.
                if (searching) {
                    if (viewModel.isSearching()) {
                        return;
                    }
                    setViewState(1);
                    setEmptyVisible(true);
                }
            }

            @Override
            public void onEmpty() {
                setPageLoading(false);
                if (searching) {
                    getBookmarksAdapter().removeItemsOfType(2);
                    // Only results past the search offset are appended. An empty page shows the
                    // empty state only when the total is zero.
                    if (viewModel.getNewSearchResults().size() == 0) {
                        if (viewModel.getSearchTotalCount() == 0) {
                            setViewState(2);
                            setEmptyVisible(true);
                        }
                    } else {
                        setEmptyVisible(false);
                        adapter.addItems(viewModel.getNewSearchResults());
                    }
                }
            }
        };
    }

    public void setViewState(int viewState) {
        this.viewState = viewState;
        notifyPropertyChanged(425);
    }

    /**
     * Clears rows only when there are any.
     */
    private void resetAdapter() {
        if (adapter.getItemCount() > 0) {
            getBookmarksAdapter().clearItems();
        }
    }

    /**
     * Formats the no-results text with the model's current query.
     */
    public String getNoResultsMessage() {
        return ResourceUtils.getFormattedString(
                R.string.no_results_user,
                new Object[]{viewModel.getSearchQuery()});
    }

    public VSearchBar.TextChangeListener getSearchBarListener() {
        return new VSearchBar.TextChangeListener() {
            @Override
            public void onTextChangeStarted() {

            }

            @Override
            public void onDebouncedTextChange(String text) {
                // Text is trimmed, so whitespace-only input neither searches nor clears.
                text = text.trim();
                if (text.length() > 0) {
                    search(text);
                }
            }

            @Override
            public void onTextCleared(String text) {
                onSearchCleared();
            }
        };
    }

    /**
     * Ignored while offline. Any in-flight search is cancelled before a fresh search starts at
     * offset 0, so only the new query's request stays pending.
     */
    private void search(String query) {
        if (NetworkUtils.isAppNetworkConnected()) {
            searching = true;
            resetAdapter();
            setEmptyVisible(false);
            viewModel.cancelSearch();
            viewModel.searchWishlist(query, 0, false);

        }
    }

    /**
     * Leaves search mode and restores the cached wishlist. If that is empty, refreshing is raised
     * instead.
     */
    private void onSearchCleared() {
        setPageLoading(false);
        setEmptyVisible(false);
        searching = false;
        viewModel.cancelSearch();

        ArrayList<CustomUserBeenThereData> wishlistItems = viewModel.getWishlistItems();
        if (ListUtils.isEmpty(wishlistItems)) {
            setRefreshing(true);
        } else {
            adapter.replaceItems(wishlistItems);
        }
    }

    /**
     * Called by the model when an upload adds or removes a bookmark. Both callbacks are ignored
     * while searching, so search rows are not overwritten.
     */
    private BookmarksViewModel.PagingListener createPagingListener() {
        return new BookmarksViewModel.PagingListener() {
            @Override
            public void onItemsAppended() {
                if (!searching) {
                    ArrayList<CustomUserBeenThereData> items = null;
                    if (!ListUtils.isEmpty(viewModel.getWishlistItems())) {
                        items = viewModel.getWishlistItems();
                    }

                    if (items != null) {
                        // The new bookmark is inserted at the front of the model's list, so the
                        // whole list is rebound rather than appended.
                        adapter.replaceItems(items);
                        if (adapter.getItemCount() > 0) {
                            setRefreshing(false);
                        }
                    }
                }
            }

            @Override
            public void onItemsReset() {
                if (!searching) {
                    // getWishlistItems returns null when the list is empty, so removing the last
                    // bookmark clears the adapter.
                    if (viewModel.getWishlistItems() == null) {
                        adapter.clearItems();
                    } else {
                        adapter.replaceItems(viewModel.getWishlistItems());
                    }

                    if (adapter.getItemCount() == 0) {
                        setRefreshing(true);
                    }
                }
            }
        };
    }
}

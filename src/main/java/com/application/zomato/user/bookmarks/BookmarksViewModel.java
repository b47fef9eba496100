/*
 * Fetches the user's wishlist and wishlist searches page by page through UserApi.getWishlist,
 * keeping the results in one process-wide instance shared with the list screen. Full fetches and
 * pages fill wishlistItems and report through the ViewContract and the LoadListeners. Searches
 * fill a separate searchItems list and report through the ViewStateListener. Paging is offset
 * based, 10 items per request, and each request's offset is kept so only the newly appended slice
 * is turned into rows. Upload records insert or remove bookmarks locally, and release() must be
 * called to cancel calls, drop listeners and clear the instance.
 */
package com.application.zomato.user.bookmarks;

import com.application.zomato.app.ZomatoApp;
import com.application.zomato.data.Restaurant;
import com.application.zomato.newRestaurant.models.RestaurantItemRVData;
import com.application.zomato.search.item.SearchQueryItem;
import com.application.zomato.startup.AppSettings;
import com.application.zomato.upload.UploadManager;
import com.application.zomato.user.api.UserApi;
import com.application.zomato.user.beenThere.model.CustomUserBeenThereData;
import com.library.zomato.ordering.nitro.tabbed.filter.data.FilterData;
import com.library.zomato.ordering.nitro.tabbed.filter.data.FilterResponse;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.network.retrofit.ApiCallback;
import com.zomato.commons.network.retrofit.RetrofitServiceFactory;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.ui.android.mvvm.base.BasePresenter;
import com.zomato.zdatakit.listeners.DataChangeListener;
import com.zomato.zdatakit.userModals.Wishlistitem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class BookmarksViewModel extends BasePresenter implements DataChangeListener {

    /**
     * Created by the first getInstance call and cleared by release.
     */
    private static BookmarksViewModel instance;
    private final String wishlistType = "wishlist";
    /**
     * Offset of the latest wishlist request. getNewWishlistItems slices from it.
     */
    private int offset;
    private final int pageSize = 10;
    private UserApi service;
    private Call<WishlistResponse> wishlistCall;
    private List<Wishlistitem> wishlistItems;
    private ArrayList<LoadListener> listeners;
    private int totalCount;
    private PagingListener pagingListener;

    /**
     * True from loadMore until that page's response or failure. It chooses append over replace and
     * the LoadListener event sent.
     */
    private boolean loadingMore;
    private ViewStateListener listener;
    private Call<WishlistResponse> searchCall;
    private String searchQuery = "";
    private List<Wishlistitem> searchItems;
    private int searchTotalCount;
    /**
     * Offset of the latest search request. getNewSearchResults slices from it.
     */
    private int searchOffset;
    /**
     * City and coordinates are read once, when the instance is built, and sent unchanged with
     * every request.
     */
    private int cityId;
    private double latitude;
    private double longitude;
    private FilterData filterData;
    private boolean searching;
    /**
     * Read once per instance and sent as both user arguments of getWishlist.
     */
    private int userId = AppSettings.getUid();
    private boolean searchCancelled;

    /**
     * Registers as an upload listener; release removes it.
     */
    private BookmarksViewModel(final ViewContract contract) {
        UploadManager.addListener(this);
        setContract(contract);
        service = RetrofitServiceFactory.createService(UserApi.class);
        wishlistItems = new ArrayList<>(0);
        ZomatoApp zomatoApp = ZomatoApp.getInstance();
        cityId = zomatoApp.currentCityId;
        latitude = zomatoApp.latitude;
        longitude = zomatoApp.longitude;
    }

    /**
     * The arguments matter only when no instance exists. Later callers get the existing object
     * with its original contract and view-state listener.
     */
    public static BookmarksViewModel getInstance(ViewContract contract, ViewStateListener viewStateListener) {
        if (instance == null) {
            instance = new BookmarksViewModel(contract);
            instance.listener = viewStateListener;
        }
        return instance;
    }

    void setPagingListener(PagingListener pagingListener) {
        this.pagingListener = pagingListener;
    }

    /**
     * onResume2 runs synchronously before the request is sent, and offset 0 makes this a full
     * fetch.
     */
    public void refresh() {
        if (contract != null) {
            contract.onResume2();
        }
        offset = 0;
        onAction("", null);
    }

    /**
     * The arguments are ignored; each request uses the current offset, the page size and the
     * selected filters.
     */
    @Override
    protected void onAction(String actionId, Map actionData) {
        wishlistCall = service.getWishlist(
                userId,
                userId,
                wishlistType,
                offset,
                pageSize,
                cityId,
                latitude,
                longitude,
                "",
                getSelectedFilters(),
                NetworkUtils.buildLanguageParamMap()
        );
        wishlistCall.enqueue(new ApiCallback<WishlistResponse>() {
            @Override
            public void onResponseImpl(Call<WishlistResponse> call, Response<WishlistResponse> response) {
                if (response.isSuccessful() && (response.body() != null)) {
                    WishlistResponse data = response.body();
                    List<Wishlistitem> items = data.getWishlists();
                    // A successful body with a null list changes nothing. totalCount and filters
                    // are updated only alongside items.
                    if (items != null) {
                        totalCount = data.getNumFound();
                        setFilters(data.getAvailableFilters());
                        if (wishlistItems == null) {
                            wishlistItems = new ArrayList<>(items.size());
                        }
                        // Append path. Listeners run while isLoadingMore is still true. Example:
                        // offset 10 with 10 cached and 10 new items makes getNewWishlistItems
                        // return positions 10 to 19.
                        if (loadingMore) {
                            wishlistItems.addAll(items);
                            notifyListeners(2);
                            loadingMore = false;
                        } else {
                            // A full fetch replaces the cache and then reports success through
                            // onStart2.
                            wishlistItems.clear();
                            wishlistItems.addAll(items);
                            if (contract != null) {
                                contract.onStart2();
                            }
                        }
                    }
                } else if (!response.isSuccessful() && loadingMore) {
                    loadingMore = false;
                    notifyListeners(3);
                }
            }

            @Override
            public void onFailureImpl(Call<WishlistResponse> c, Throwable t) {
                if (loadingMore) {
                    loadingMore = false;
                    notifyListeners(3);
                } else if (contract != null) {
                    contract.onStop();
                }
            }
        });
    }

    /**
     * Filters are replaced only when the response carries them; otherwise the previous selection
     * is kept for later requests.
     */
    private void setFilters(FilterResponse availableFilters) {
        if (availableFilters != null) {
            FilterData filterData = new FilterData(availableFilters.getFiltersData());
            this.filterData = filterData;
        }
    }

    /**
     * A first page (loadMore false) announces loading, replaces searchItems and reports onSuccess.
     * A later page appends and reports onEmpty, and it relies on searchItems having been created
     * by an earlier first page.
     */
    void searchWishlist(final String query, int offset, final boolean loadMore) {
        this.searchQuery = query;
        setSearching(true);

        if (!loadMore && listener != null) {
            listener.onLoadingStarted();
        }

        searchOffset = offset;

        searchCall =
                service.getWishlist
                        (
                                userId,
                                userId,
                                wishlistType,
                                offset,
                                pageSize,
                                cityId,
                                latitude,
                                longitude,
                                query,
                                getSelectedFilters(),
                                NetworkUtils.buildLanguageParamMap()
                        );
        searchCall.enqueue(new ApiCallback<WishlistResponse>() {
            @Override
            public void onResponseImpl(Call<WishlistResponse> call, Response<WishlistResponse> response) {
                setSearching(false);
                if (response.isSuccessful() && (response.body() != null) && (response.body().getWishlists() != null)) {
                    searchTotalCount = response.body().getNumFound();
                    // After release the listener is null, so only the total is recorded.
                    if (listener == null) {
                        return;
                    }

                    if (loadMore) {
                        searchItems.addAll(response.body().getWishlists());
                        listener.onEmpty();
                    } else {
                        if (searchItems == null) {
                            searchItems = new ArrayList<>(response.body().getWishlists().size());
                        }

                        searchItems.clear();
                        searchItems.addAll(response.body().getWishlists());
                        listener.onSuccess();
                    }
                } else if (listener != null) {
                    listener.onFailure();
                }
            }

            @Override
            public void onFailureImpl(Call<WishlistResponse> c, Throwable t) {
                setSearching(false);
                // A cancelled call reports failure through Retrofit. Failures of cancelled calls
                // are suppressed, so the UI does not show an error for a query the user
                // replaced.
                if (c.isCanceled()) {
                    searchCancelled = false;
                } else if (listener != null) {
                    listener.onFailure();
                }
            }
        });
    }

    String getSearchQuery() {
        return searchQuery;
    }

    int getSearchTotalCount() {
        return searchTotalCount;
    }

    /**
     * Converts only results past the latest search offset. Example: searchOffset 10 and 15 stored
     * results give 5 rows.
     */
    ArrayList<CustomUserBeenThereData> getNewSearchResults() {

        ArrayList<CustomUserBeenThereData> res;

        int size = searchItems.size() - searchOffset;
        res = new ArrayList<>(size);

        int start = searchOffset;
        int end = searchItems.size();
        for (int i = start; i < end; i++) {
            res.add(new RestaurantItemRVData(searchItems.get(i)));
        }

        return res;
    }

    /**
     * Returns null rather than an empty list, and builds new row objects on each call.
     */
    ArrayList<CustomUserBeenThereData> getSearchResults() {
        if (ListUtils.isEmpty(searchItems)) {
            return null;
        }

        ArrayList<CustomUserBeenThereData> res = new ArrayList<>(searchItems.size());
        for (Wishlistitem item : searchItems) {
            res.add(new RestaurantItemRVData(item));
        }
        return res;
    }

    /**
     * Cancels only a call that was already enqueued. Its failure callback then sees isCanceled and
     * reports nothing.
     */
    void cancelSearch() {
        if (searchCall != null && searchCall.isExecuted()) {
            searchCancelled = true;
            searchCall.cancel();
        }
    }

    boolean isWishlistEmpty() {
        return ListUtils.isEmpty(wishlistItems);
    }

    /**
     * Returns null when there is nothing cached, which callers test with ListUtils.isEmpty.
     * Otherwise it builds new row objects on each call.
     */
    ArrayList<CustomUserBeenThereData> getWishlistItems() {
        ArrayList<CustomUserBeenThereData> res;
        if (ListUtils.isEmpty(wishlistItems)) {
            return null;
        } else {
            res = new ArrayList<>(wishlistItems.size());
            for (Wishlistitem wishlistItem : wishlistItems) {
                res.add(new RestaurantItemRVData(wishlistItem));
            }
            return res;
        }
    }

    @Override
    protected void onEvent(String eventId, Map eventData) {
    }

    /**
     * Event 1 sends onRefresh, 2 sends onLoadMore and 3 sends onLoadFailed; any other value does
     * nothing.
     */
    private void notifyListeners(int type) {
        if (ListUtils.isEmpty(listeners)) {
            return;
        }
        int n = 0;
        switch (type) {
            case 2:
                for (LoadListener l : listeners) {
                    if (l != null) {
                        l.onLoadMore();
                    }
                }
                break;
            case 3:
                for (LoadListener l : listeners) {
                    if (l != null) {
                        l.onLoadFailed();
                    }
                }
                break;
            case 1:
                n = listeners.size();
                for (int i = 0; i < n; i++) {
                    listeners.get(i).onRefresh();
                }
                break;
            default:
        }
    }

    /**
     * Appends without a duplicate check, so each list view model built while this instance lives
     * adds another listener.
     */
    void addListener(LoadListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>(1);
        }
        listeners.add(listener);
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * The flag is set before listeners are notified, so they already see isLoadingMore as true.
     */
    void loadMore(int offset) {
        loadingMore = true;
        this.offset = offset;
        notifyListeners(1);
        onAction("", null);
    }

    /**
     * Slices from the last request offset. Example: offset 20 and 27 cached items give 7 rows.
     */
    public ArrayList<CustomUserBeenThereData> getNewWishlistItems() {
        ArrayList<CustomUserBeenThereData> res;

        int size = wishlistItems.size() - offset;
        res = new ArrayList<>(size);

        int start = offset;
        int end = wishlistItems.size();
        for (int i = start; i < end; i++) {
            res.add(new RestaurantItemRVData(wishlistItems.get(i)));
        }

        return res;
    }

    boolean isLoadingMore() {
        return loadingMore;
    }

    /**
     * Contract and listeners are dropped before the calls are cancelled, so callbacks from those
     * calls reach no screen. Clearing the instance lets getInstance build a fresh one.
     */
    void release() {
        contract = null;
        listener = null;
        if (listeners != null) {
            listeners.clear();
        }
        if (wishlistCall != null && wishlistCall.isExecuted()) {
            wishlistCall.cancel();
        }
        cancelSearch();
        UploadManager.removeListener(this);
        instance = null;
    }

    /**
     * Acts only when remainingUploads is true and the data is a Restaurant. Opcode 600 adds the
     * restaurant and 601 removes it.
     */
    @Override
    public void onRecordUpdated(int opCode, int recordId, int isUploaded, Object data, int position, boolean remainingUploads, String errorMessage) {
        if (!remainingUploads) {
            return;
        }

        if (opCode == 600 && data != null && data instanceof Restaurant) {
            addWishlistItem((Restaurant) data);
        } else if (opCode == 601 && data != null && data instanceof Restaurant) {
            removeWishlistItem((Restaurant) data);
        }
    }

    @Override
    public void onRecordRemoved(int recordId, int opCode, String wasForeground, Object data) {

    }

    /**
     * A restaurant already present by id is ignored. Otherwise it goes to the front, the total
     * grows by one and the paging listener rebinds.
     */
    private void addWishlistItem(Restaurant restaurant) {
        for (Wishlistitem item : wishlistItems) {
            if (item.get_id() == restaurant.getId()) {
                return;
            }
        }

        wishlistItems.add(0, new Wishlistitem(restaurant));
        totalCount++;

        if (pagingListener != null) {
            pagingListener.onItemsAppended();
        }
    }

    /**
     * Removes the first entry with a matching id, lowers the total and notifies. An unknown id
     * changes nothing.
     */
    private void removeWishlistItem(Restaurant restaurant) {
        int size = wishlistItems.size();
        for (int i = 0; i < size; i++) {
            if (wishlistItems.get(i).get_id() == restaurant.getId()) {
                wishlistItems.remove(i);
                totalCount--;

                if (pagingListener != null) {
                    pagingListener.onItemsReset();
                }

                return;
            }
        }
    }

    public boolean isSearching() {
        return searching;
    }

    public void setSearching(boolean searching) {
        this.searching = searching;
    }

    /**
     * An empty map is sent until a response has supplied filters.
     */
    private Map<String, String> getSelectedFilters() {
        if (filterData == null) {
            return new HashMap<>();
        }
        return filterData.getSelectedMap();
    }

    public interface LoadListener {
        void onRefresh();

        void onLoadMore();

        void onLoadFailed();
    }

    public interface ViewStateListener {
        void onLoadingStarted();

        void onSuccess();

        void onFailure();

        void onEmpty();
    }

    public interface PagingListener {
        void onItemsAppended();

        void onItemsReset();
    }

    /**
     * Declared as an inner class, so every subclass needs an enclosing BookmarksViewModel to be
     * constructed.
     */
    class UserBeenThereNoResultItemData extends SearchQueryItem implements CustomUserBeenThereData {

    }
}

/*
 * Supplies the been-here list to Paging as a positional source. It loads pages of Wishlistitem
 * records for one user with blocking Retrofit calls and maps them to BeenHereItem rows. Both load
 * methods post LOADING before the request, then LOADED, NO_CONTENT or FAILED after it, on
 * loadState, which BeenHereFragment observes. The request position comes from the private offset
 * counter that mapToItems advances, not from the params Paging supplies.
 */
package com.application.zomato.user.profile.beenhere

import androidx.lifecycle.MutableLiveData
import androidx.paging.PositionalDataSource
import com.application.zomato.startup.AppSettings
import com.application.zomato.R
import com.application.zomato.tabbed.ui.listfetchers.positionallistfetcher.PositionalListFetcher
import com.application.zomato.user.api.UserApi
import com.application.zomato.user.profile.beenhere.item.BeenHereItem
import com.zomato.commons.network.LoadState
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.ui.android.emptyStates.EmptyStateData
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.DiffItemAdapter
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.android.utils.EmptyStateImages
import com.zomato.zdatakit.callbacks.ClickListener
import com.zomato.zdatakit.userModals.Wishlistitem

/**
 * Fetches the "been here" restaurants of a user page by page
 */
class BeenHereListFetcher(private val userId: Int) : PositionalListFetcher<DiffItemAdapter.DiffItem>() {

    /**
     * Updated with postValue, which works from whatever thread Paging calls the load methods on.
     */
    val loadState: MutableLiveData<LoadState> = MutableLiveData()

    /**
     * Counts the items mapped so far and is sent as the request offset; after a first page of 10
     * rows it is 10, so the next loadRange asks for items starting at 10.
     */
    private var offset = 0
    private val listType = "beenthere"
    private val pageSize = 10
    /**
     * The stored uid, sent with every request alongside userId.
     */
    private val browserId = AppSettings.getStoredUid()

    private val userService = RetrofitServiceFactory.create(UserApi::class.java)

    override fun loadInitial(params: PositionalDataSource.LoadInitialParams, callback: PositionalDataSource.LoadInitialCallback<DiffItemAdapter.DiffItem>) {
        loadState.postValue(LoadState.LOADING)
        try {
            // execute() blocks until the response arrives; the requested start position and size
            // in params are not used, and pageSize is sent instead.
            val response = userService.getUserDetails(userId, browserId, listType, offset, pageSize, NetworkUtils.buildLanguageParamMap()).execute()
            if (response != null) {
                val result = response.body()?.get_beenthere()
                if (result != null) {
                    // An empty first page still gives Paging one overlay item at position 0, so
                    // the list shows an empty state rather than nothing.
                    if (result.isEmpty()) {
                        callback.onResult(buildNoContentList(), 0)
                        loadState.postValue(LoadState.NO_CONTENT)
                    } else {
                        // The cast holds because mapToItems builds an ArrayList.
                        callback.onResult(mapToItems(result) as MutableList<DiffItemAdapter.DiffItem>, 0)
                        loadState.postValue(LoadState.LOADED)
                    }
                    return
                }
            }
            // Reached when the response or its list is null; the callback is not called, so the
            // failure shows only through loadState.
            loadState.postValue(LoadState.FAILED)
        } catch (t: Throwable) {
            loadState.postValue(LoadState.FAILED)
        }
    }

    private fun buildNoContentList(): List<DiffItemAdapter.DiffItem> {
        return ArrayList<DiffItemAdapter.DiffItem>().apply {
            add(NitroOverlayData().apply {
                sizeType = 2
                overlayType = 1
                ncvRefreshClickListener = ClickListener {
                    // Calls the fetcher's own retry() from the empty-state button.
                    retry()
                }
                ncvType = 2
                noContentViewData = EmptyStateData().apply {
                    iconFont = -1
                    titleRes = R.string.ncv_empty_been_there
                    imageRes = EmptyStateImages.NO_ACTIVITY_ICON_RES
                }
            })
        }
    }

    override fun loadRange(params: PositionalDataSource.LoadRangeParams, callback: PositionalDataSource.LoadRangeCallback<DiffItemAdapter.DiffItem>) {
        loadState.postValue(LoadState.LOADING)
        try {
            val response = userService.getUserDetails(userId, browserId, listType, offset, pageSize, NetworkUtils.buildLanguageParamMap()).execute()
            if (response != null) {
                val result = response.body()?.get_beenthere()
                if (result != null) {
                    // An empty later page is passed on as it is, with no empty-state item added.
                    callback.onResult(mapToItems(result) as MutableList<DiffItemAdapter.DiffItem>)
                    loadState.postValue(LoadState.LOADED)
                    return
                }
            }
            loadState.postValue(LoadState.FAILED)
        } catch (t: Throwable) {
            loadState.postValue(LoadState.FAILED)
        }
    }

    private fun mapToItems(list: List<Wishlistitem>): List<BeenHereItem> {
        val result = ArrayList<BeenHereItem>(list.size)
        for (wish in list) {
            // Incremented once per record as it is mapped, so offset always equals the total
            // number of records mapped across all pages.
            offset ++
            result.add(BeenHereItem(
                    wish.get_id(), wish.getName(),
                    wish.getLocalityVerbose(), wish.getThumb()
                    )
            )
        }
        return result
    }
}

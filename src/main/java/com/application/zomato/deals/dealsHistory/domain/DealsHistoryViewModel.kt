/*
 * Turns repository page responses into LiveData for the deals history screen: row items, a page
 * title, and overlay state. Three observers listen to repository.pageLiveData. Rows and the empty
 * state are rebuilt only for requests that are not LOAD_MORE, while load-more responses reach the
 * screen separately through resourceItems. refresh and refreshKeepingTitle restart from page 0,
 * loadMore runs only when the repository reports more pages, and onCleared cancels the pending
 * request.
 */
package com.application.zomato.deals.dealsHistory.domain

import android.view.View
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.application.zomato.R
import com.application.zomato.deals.dealsHistory.data.DealsHistoryPage
import com.application.zomato.deals.dealsHistory.data.DealsHistoryRepository
import com.library.zomato.ordering.home.RequestType
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.commons.network.Resource
import com.zomato.ui.android.emptyStates.EmptyStateData
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.android.utils.EmptyStateImages
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.zdatakit.callbacks.ClickListener

class DealsHistoryViewModel(private val repository: DealsHistoryRepository) : ViewModel() {

    /**
     * Captured from the current title by refreshKeepingTitle.
     */
    private var selectedTitle: ZTextData? = null

    /**
     * A single overlay object is mutated and reposted by two observers, so fields set earlier,
     * such as sizeType, ncvType or noContentViewData, carry into later posts unless they are
     * overwritten.
     */
    private val overlay = NitroOverlayData()

    val overlayState: MediatorLiveData<NitroOverlayData> = MediatorLiveData()
    val items: LiveData<List<UniversalRvData>>
    val title: LiveData<ZTextData?>
    /**
     * Load-more responses are mapped to row lists here, independently of items.
     */
    val resourceItems: LiveData<Resource<List<UniversalRvData>>> =
        Transformations.map(repository.loadMoreLiveData, DealsResourceMapper)

    init {
        val itemsData = MediatorLiveData<List<UniversalRvData>>()
        itemsData.addSource(repository.pageLiveData, object : Observer<Resource<DealsHistoryPage>> {
            override fun onChanged(response: Resource<DealsHistoryPage>) {
                // Any non-success status, including LOADING, clears the rows to null.
                if (response.status == Resource.Status.SUCCESS) {
                    // A successful LOAD_MORE response leaves items untouched; those rows arrive
                    // through resourceItems.
                    if (repository.requestType != RequestType.LOAD_MORE) {
                        var mRVDataList: List<UniversalRvData>? = null
                        val timeline = response.data?.timeline
                        if (timeline != null) {
                            mRVDataList = DealsHistoryRvMapper.buildRvList(timeline)
                        }

                        // The empty state needs a non-null timeline that produced no rows, which
                        // happens only when the timeline has no groups; a null timeline gives null
                        // items and no empty state.
                        if (mRVDataList != null && mRVDataList.isEmpty()) {
                            overlay.overlayType = 1
                            val noContentViewData = EmptyStateData()
                            overlay.sizeType = 1
                            noContentViewData.imageRes = EmptyStateImages.noBookingIconRes
                            noContentViewData.verticalPadding = -1
                            val zeroBookingMessage = response.data?.zeroBookingMessage
                            // The server's zero-booking message is preferred, with the string
                            // resource as fallback.
                            noContentViewData.subtitle = if (zeroBookingMessage == null) ResourceUtils.getString(R.string.deal_zero_booking_message) else zeroBookingMessage
                            overlay.noContentViewData = noContentViewData
                            overlayState.postValue(overlay)
                        }
                        itemsData.value = mRVDataList
                    }
                } else {
                    itemsData.setValue(null)
                }
            }
        })
        items = itemsData

        val titleData = MediatorLiveData<ZTextData?>()
        titleData.addSource(repository.pageLiveData) { response ->
            if (response.status == Resource.Status.SUCCESS) {
                // The title is set only on the first success; later successes, including
                // refreshes, keep it.
                if (titleData.value == null) {
                    titleData.value = ZTextData.create(
                        type = 26,
                        textColorAttr = android.R.attr.textColorPrimary,
                        text = response.data?.pageTitle
                    )
                }
            } else {
                selectedTitle
            }
        }
        title = titleData

        // This observer is registered after the items observer on the same source. On success it
        // posts overlayType 0, except when the items observer has set the empty-state overlay.
        overlayState.addSource(repository.pageLiveData) { response: Resource<DealsHistoryPage> ->
            when (response.status) {
                Resource.Status.SUCCESS -> {
                    val timeline = response.data?.timeline
                    val showsEmptyState = repository.requestType != RequestType.LOAD_MORE &&
                        timeline != null && DealsHistoryRvMapper.buildRvList(timeline).isEmpty()
                    if (!showsEmptyState) {
                        overlay.overlayType = 0
                        overlayState.postValue(overlay)
                    }
                }
                Resource.Status.ERROR -> {
                    overlay.overlayType = 1
                    overlay.sizeType = 1
                    // ncvType records connectivity at the moment of the error: 1 when connected, 0
                    // otherwise.
                    overlay.ncvType = if (NetworkUtils.isAppNetworkConnected()) 1 else 0
                    overlay.setNcvRefreshClickListener(object : ClickListener {
                        override fun onClick(view: View) {
                            // The retry calls fetchPage with no argument, unlike refresh, which
                            // passes 0.
                            repository.fetchPage()
                        }
                    })
                    overlayState.postValue(overlay)
                }
                Resource.Status.LOADING -> {
                    overlay.overlayType = 2
                    overlay.progressBarType = 1
                    overlay.sizeType = 1
                    overlayState.postValue(overlay)
                }
            }
        }
    }

    /**
     * Page 0 restarts the list; the title stays as it is because titleData is only filled while it
     * is null.
     */
    fun refresh() { repository.fetchPage(0) }

    fun refreshKeepingTitle() {
        selectedTitle = title.value
        repository.fetchPage(0)
    }

    /**
     * The result is nullable; loadMore treats null the same as false.
     */
    fun canLoadMore(): Boolean? = repository.canLoadMore()

    fun loadMore() { if (canLoadMore() == true) repository.loadMore() }

    override fun onCleared() { repository.cancelRequest() }

    /**
     * Each status maps one-to-one; success builds rows from the timeline, and a null timeline
     * gives an empty list.
     */
    object DealsResourceMapper : Function<Resource<DealsHistoryPage>, Resource<List<UniversalRvData>>> {
        override fun apply(input: Resource<DealsHistoryPage>): Resource<List<UniversalRvData>> {
            return when (input.status) {
                Resource.Status.LOADING -> Resource.Factory.loading()
                Resource.Status.SUCCESS -> Resource.Factory.success(DealsHistoryRvMapper.buildRvList(input.data?.timeline))
                Resource.Status.ERROR -> Resource.Factory.error()
            }
        }
    }
}

/*
 * Drives the booking history screen: it owns the adapter, the overlay for loading, empty and error
 * states, and the repository that pages data. A refresh or load-more request sets requestType
 * first, and showLoading, handleResponse, getItems and onLoadError then branch on it. A normal
 * request replaces the list, while load-more appends rows and only changes the adapter's load-more
 * state. handleResponse turns each response into section title rows and booking rows.
 */
package com.application.zomato.infinity.history.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.infinity.history.models.InfinityHistoryResponse
import com.application.zomato.infinity.history.viewmodel.BookingHistoryViewModel
import com.application.zomato.infinity.history.renderer.HistoryItemRenderer
import com.application.zomato.infinity.interactions.InteractionModel
import com.application.zomato.infinity.misc.viewmodels.InfinityTextVM
import com.application.zomato.infinity.misc.viewrenderers.TextRenderer
import com.application.zomato.infinity.utils.InfinityObservableViewModel
import com.library.zomato.ordering.home.HomeSectionAdapterFactory
import com.library.zomato.ordering.home.RequestType
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.ui.android.emptyStates.EmptyStateData
import com.zomato.ui.android.mvvm.adapter.SpacingItemDecoration
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.android.utils.EmptyStateImages
import com.zomato.ui.lib.data.config.LayoutConfigData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.animators.RvItemAnimator
import com.zomato.ui.lib.utils.rv.animators.SlideAnimator
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2
import com.zomato.zdatakit.callbacks.ClickListener

@Suppress("unused")
class HistoryListVM(
    private val liveDataViewInteraction: MutableLiveData<InteractionModel>
) : InfinityObservableViewModel() {
    companion object {

        // ViewModel Factory
        @Suppress("UNCHECKED_CAST")
        class Factory(
            private val liveDataViewInteraction: MutableLiveData<InteractionModel>
        ) : ViewModelProvider.NewInstanceFactory() {

            /**
             * Ignores modelClass and always builds a HistoryListVM, so the unchecked cast only
             * holds when that class is requested.
             */
            override fun <T : ViewModel> create(modelClass: Class<T>): T = HistoryListVM(liveDataViewInteraction) as T
        }
    }

    // The last section added to the adapter List
    private var lastSectionIndex = -1
    private val historyRepository = BookingHistoryViewModel()
    private var overlay = NitroOverlayData().apply {
        setSizeType(1)
        setProgressBarType(1)
        // The overlay's retry click reruns a full normal refresh.
        setNcvRefreshClickListener(object : ClickListener {
            override fun onClick(view: View?) {
                refresh()
            }
        })
    }

    /**
     * Created on first access, which showLoading, getItems and onLoadError all trigger; it
     * registers the booking row renderer and the text renderer used for section titles.
     */
    val adapter: UniversalAdapter by lazy {
        UniversalAdapter(createItems()).apply {
            setLoadMoreProvider(object : HomeSectionAdapterFactory() {
                override fun onLoadMoreRequest(extra: Any?) {
                    // requestType must switch to LOAD_MORE before showLoading, or showLoading
                    // would clear the list instead of marking the load-more state STARTED.
                    requestType = RequestType.LOAD_MORE
                    showLoading()
                    historyRepository.loadMore()
                }

                // The adapter asks for more pages only while the repository reports more.
                override fun canLoadMore(): Boolean = historyRepository.hasMore()
            })
        }
    }

    /**
     * Set by refresh and the load-more provider; read by every state handler below and by
     * handleResponse.
     */
    var requestType: RequestType = RequestType.NORMAL

    fun getHistoryRepository(): BookingHistoryViewModel = historyRepository

    fun getOverlay(): NitroOverlayData = overlay

    private fun showEmptyState() {
        val emptyStateData = EmptyStateData()
        overlay.setOverlayType(1)
        emptyStateData.setImage(EmptyStateImages.NO_BOOKING_ICON_RES)
        emptyStateData.type = -1
        // The title comes from the latest value in the repository's historyLiveData, not from the
        // response passed to handleResponse; if that value is null the title is empty.
        val text = historyRepository.historyLiveData.value?.noBookingText ?: ""
        emptyStateData.title = text
        overlay.setNoContentViewData(emptyStateData)
        notifyChange()
    }

    /**
     * Adapter Interactions
     */
    private fun getItems(items: List<UniversalRvData>) {
        // The load-more state is marked FINISHED for every request type before the items are
        // placed.
        adapter.notifyLoadMoreRequestState(UniversalAdapter.LoadMoreRequestState.FINISHED)
        when (requestType) {
            RequestType.LOAD_MORE -> adapter.insertItems(items)
            RequestType.NORMAL -> {
                overlay.setOverlayType(0)
                notifyChange()
                adapter.replaceItems(items)
            }
            else -> Unit
        }
    }

    fun onLoadError() {
        when (requestType) {
            RequestType.NORMAL -> {
                val emptyStateData = EmptyStateData()
                overlay.setOverlayType(1)
                // The empty state type depends on whether the app has a network connection when
                // the error arrives.
                emptyStateData.type = if (NetworkUtils.isAppNetworkConnected()) 1 else 0
                overlay.setNoContentViewData(emptyStateData)
                notifyChange()
            }
            // On a load-more failure the existing rows stay and only the adapter's load-more state
            // changes.
            RequestType.LOAD_MORE -> adapter.notifyLoadMoreRequestState(UniversalAdapter.LoadMoreRequestState.ERROR)
            else -> Unit
        }
    }

    fun showLoading() {
        when (requestType) {
            RequestType.NORMAL -> {
                overlay.setOverlayType(2)
                notifyChange()
                // A normal load empties the list before the new page replaces it.
                adapter.clearItems()
            }
            RequestType.LOAD_MORE -> adapter.notifyLoadMoreRequestState(UniversalAdapter.LoadMoreRequestState.STARTED)
            else -> Unit
        }
    }

    private fun createItems(): List<ViewRenderer2<out UniversalRvData, out RecyclerView.ViewHolder>> =
        listOf(
            HistoryItemRenderer(liveDataViewInteraction),
            TextRenderer()
        )

    fun refresh() {
        requestType = RequestType.NORMAL
        showLoading()
        fetchHistory()
    }

    /**
     * Asks the repository for a page and returns its LiveData; this class keeps no reference to
     * it.
     */
    fun fetchHistory(): LiveData<InfinityHistoryResponse?> =
        historyRepository.loadPage()


    fun handleResponse(response: InfinityHistoryResponse) {
        // Any non-null noBookingText switches to the empty state, and the return inside apply
        // exits handleResponse, so sectionList is ignored.
        response.noBookingText?.apply {
            showEmptyState()
            return
        }
        val list = mutableListOf<UniversalRvData>()
        // lastSectionIndex compares against indexes within each response, so a title is added only
        // when the section index is above any already titled. For example, with sections 0 and 1
        // on page one and index 1 again on the next page, the next page adds no title for section
        // 1. It is reset when a normal request replaces the list.
        if (requestType == RequestType.NORMAL) lastSectionIndex = -1
        // Example for a normal request: with sections 0 holding no bookings and 1 holding two,
        // section 0 is skipped entirely, then section 1 gets a title (since -1 < 1) and its two
        // rows, giving three items and lastSectionIndex 1.
        response.sectionList?.forEachIndexed { index, section ->
            if (!section.bookingList.isNullOrEmpty()) {
                // Add section title when is a new titled section
                if (lastSectionIndex < index) {
                    val sectionTitleData = InfinityTextVM.Companion.ItemData(
                        ZTextData.create(35, section.sectionTitle),
                        LayoutConfigData(
                            R.dimen.sushi_spacing_macro,
                            R.dimen.dimen_0,
                            R.dimen.sushi_spacing_extra,
                            R.dimen.sushi_spacing_extra
                        )
                    )
                    list.add(sectionTitleData)
                    lastSectionIndex = index
                }
                // Add adapter list
                val sectionList = section.bookingList.map {
                    // Each booking becomes a row item that the row renderer's InfinityHistoryVM
                    // reads.
                    InfinityHistoryVM.Companion.ItemData(it)
                }
                list.addAll(sectionList)
            }
        }
        // An empty list still goes through getItems, so a normal request sets the overlay type to
        // 0 and replaces the rows with nothing.
        getItems(list)
    }

    /**
     * Recycler View
     */
    fun createItemAnimator(): RecyclerView.ItemAnimator = RvItemAnimator(SlideAnimator(700))

    /**
     * A single spacing decoration using the sushi_spacing_extra offset in pixels.
     */
    fun createItemDecorations(): List<RecyclerView.ItemDecoration> {
        return listOf(
            SpacingItemDecoration(ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra))
        )
    }
}

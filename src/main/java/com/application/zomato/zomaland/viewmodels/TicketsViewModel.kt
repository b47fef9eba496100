/*
 * Turns the repository's ticket list and load state into recycler rows and a notice-panel state.
 * Construction calls repo.refresh() once. The two LiveData fields are Transformations.map views
 * over repo.tickets and repo.loadState, so they compute only while observed. Each ticket emission
 * rebuilds one shared mutable rvItems list and emits that same list instance again. The state
 * mapping reads repo.tickets.value directly to tell an empty LOADED result from a populated one.
 */
package com.application.zomato.zomaland.viewmodels

import com.application.zomato.R
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.zomaland.cart.repository.TicketListContract
import com.application.zomato.zomaland.cart.repository.TicketNotice
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceProvider
import com.zomato.commons.helpers.orEmpty
import com.zomato.commons.network.LoadState
import com.zomato.ui.android.recyclerViews.universalRV.models.TicketItemRvData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class TicketsViewModel(
    private val repo: TicketListContract,
    private val resourceManager: ResourceProvider
) : ViewModel() {

    /**
     * For any requested modelClass, this returns a TicketsViewModel cast to T.
     */
    class TicketsViewModelFactory(
        private val repo: TicketListContract,
        private val resourceManager: ResourceProvider
    ) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return TicketsViewModel(repo, resourceManager) as T
        }
    }

    /**
     * Backing list reused across emissions; rvItemsLiveData hands out this same instance every
     * time.
     */
    private val rvItems = mutableListOf<UniversalRvData>()

    /**
     * A null or empty ticket list clears the rows and skips rebuildRvItems, which dereferences
     * repo.tickets.value with !!.
     */
    val rvItemsLiveData: LiveData<List<UniversalRvData>> = Transformations.map(repo.tickets) {
        if (it != null && it.isNotEmpty()) {
            rebuildRvItems()
        } else {
            rvItems.clear()
        }

        rvItems
    }

    /**
     * The defaults describe the populated case: content is shown and the notice, loader, retry and
     * explore controls are hidden.
     */
    val stateLiveData = Transformations.map(repo.loadState) { loadState ->
        var mainText = resourceManager.getString(R.string.zomaland_dont_miss_out)
        var buttonText = resourceManager.getString(R.string.zomaland_explore)

        var noticeVisible = false
        var loaderVisible = false
        var contentVisible = true
        var retryVisible = false
        var exploreVisible = false

        when (loadState) {
            // a missing state is shown like a running load
            LoadState.LOADING, null -> {
                noticeVisible = true
                loaderVisible = true
                contentVisible = false
                mainText = resourceManager.getString(R.string.zomaland_fetching_data)
                buttonText = ""
            }

            // On failure the content stays visible, with a notice and a retry button over it.
            LoadState.FAILED -> {
                mainText = resourceManager.getString(R.string.something_went_wrong_generic)
                buttonText = resourceManager.getString(R.string.retry)
                noticeVisible = true
                retryVisible = true
            }

            // With a null or empty ticket list this shows the explore notice; for example, an
            // empty list gives noticeVisible, exploreVisible and contentVisible all true. With
            // tickets present, the defaults leave only the content visible.
            LoadState.LOADED -> {
                if (ListUtils.isEmpty(repo.tickets.value)) {
                    // empty
                    mainText = resourceManager.getString(R.string.zomaland_dont_miss_out)
                    buttonText = resourceManager.getString(R.string.zomaland_explore)
                    noticeVisible = true
                    exploreVisible = true
                }
            }
            else -> {}
        }

        // Arguments are positional, so their order must match TicketNotice's constructor
        // parameters.
        TicketNotice(
            noticeVisible,
            loaderVisible,
            contentVisible,
            mainText,
            buttonText,
            retryVisible,
            exploreVisible
        )
    }

    init {
        repo.refresh()
    }

    /**
     * Replaces every row with one TicketItemRvData per ticket, in the repository's order, and
     * gives each row the same tap-to-see-QR button label. Callers must make sure
     * repo.tickets.value is non-null first.
     */
    private fun rebuildRvItems() {
        rvItems.clear()

        rvItems.addAll(repo.tickets.value!!.map {
            TicketItemRvData(
                id = it.ticketId,
                titleText = it.eventName.orEmpty(),
                subtitleText = it.eventVenueName.orEmpty(),
                dateText = it.startDateFormatted.orEmpty(),
                guestText = it.maxAllowedShort.orEmpty(),
                buttonText = resourceManager.getString(R.string.zomaland_tap_to_see_qr_code)
            )
        })
    }
}

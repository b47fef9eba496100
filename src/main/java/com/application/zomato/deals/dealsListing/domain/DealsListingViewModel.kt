/*
 * Turns the repository's deals page result into observable screen state: restaurant header info,
 * tab titles, a click action for a pending deal, error text and overlay state. Each of these is
 * derived from repository.result by mapping or mediating, so each recomputes whenever the
 * repository posts a new Resource. Some mappers have side effects: itemTitles posts to
 * progressOverlay and clickAction clears the stored deal id, and a mapper only runs while its
 * LiveData is observed. The command methods forward to the repository, while getCardState and
 * getTriggerPage read the latest result value synchronously by tab index.
 */
package com.application.zomato.deals.dealsListing.domain

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.application.zomato.deals.DealTriggerPage
import com.application.zomato.deals.dealsCart.data.DealNextPageActionData
import com.application.zomato.deals.dealsListing.data.DealsCardNetworkDataType1
import com.application.zomato.deals.dealsListing.data.DealsListingRepository
import com.application.zomato.deals.dealsListing.data.DealsPageResponse
import com.application.zomato.deals.dealsListing.view.DealsTabData
import com.library.zomato.ordering.restaurant.rendererdata.RestaurantBasicInfoRendererData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.Resource.Status
import com.zomato.commons.network.Resource.Status.SUCCESS
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.utils.getOrNull
import com.zomato.zdatakit.callbacks.ClickListener

class DealsListingViewModel constructor(
    private val repository: DealsListingRepository
) : ViewModel() {

    /**
     * One mutable instance is reused by every overlayState emission and by showContent, so a field
     * set in one branch stays set in later emissions unless that branch overwrites it;
     * progressBarType set during LOADING is still present after SUCCESS.
     */
    private val overlay = NitroOverlayData()
    /**
     * Set by setDealId and reset after clickAction finds a matching card, so a later result does
     * not emit the same action again.
     */
    private var dealId = ""

    val restaurantInfo: LiveData<RestaurantBasicInfoRendererData?> = Transformations.map(repository.result) {
        RestaurantInfoMapper.toRestaurantInfo(it)
    }

    /**
     * Only SUCCESS results are mapped; any other status yields null, and a result with no tabs
     * yields an empty list rather than null.
     */
    val itemTitles: LiveData<List<String>?> = Transformations.map(repository.result) {
        when {
            it.status == SUCCESS -> {
                when {
                    // An expanded response keeps the progress overlay up and yields no titles
                    it.data?.expanded == true -> {
                        showProgressOverlay()
                        null
                    }
                    it.data?.tabs == null -> emptyList()
                    else -> {
                        // Only an explicit false hides the overlay; a null expanded flag leaves
                        // progressOverlay untouched while titles are still produced.
                        if (it.data?.expanded == false) {
                            hideProgressOverlay()
                        }
                        // A tab without title text contributes an empty string, so titles stay
                        // aligned with tab positions.
                        it.data?.tabs?.map { tab ->
                            tab.title?.text ?: ""
                        } ?: emptyList()
                    }
                }
            }
            else -> null
        }
    }

    val progressOverlay = SingleLiveEvent<NitroOverlayData?>()

    // Emits the click action of the card matching the pending deal id, then clears that id
    val clickAction: LiveData<ActionItemData?> = Transformations.map(repository.result) { response ->
        if (response.status == SUCCESS) {
            response.data?.tabs?.forEach { tab ->
                tab.sections?.forEach { section ->
                    section.sectionItems?.forEach { item ->
                        if (item is DealsCardNetworkDataType1) {
                            // The primary button's action is preferred; button2 is used only when
                            // the first button or its action is missing.
                            var actionItemData = item.button?.clickAction
                            if (item.button == null || actionItemData == null) {
                                actionItemData = item.button2?.clickAction
                            }

                            val actionData = actionItemData?.actionData
                            if (actionData is DealNextPageActionData) {
                                // The labelled return exits the whole map lambda, so the first
                                // matching card in tab, section and item order wins; if the second
                                // of three cards matches, the third is never inspected.
                                if (actionData.dealId == dealId) {
                                    dealId = ""
                                    return@map actionItemData
                                }
                            }
                        }

                    }
                }
            }
            // With no match, dealId stays set, so a later result can still emit the action.
            null
        } else {
            null
        }

    }

    val errorMessage: LiveData<String?> = Transformations.map(repository.errorMessage) { it }

    val overlayState = MediatorLiveData<NitroOverlayData?>()
    val reloadEvent = repository.unlockSuccess

    init {
        // Each status rewrites the shared overlay and posts it; postValue allows posting from any
        // thread, and rapid posts collapse into the latest value.
        overlayState.addSource(repository.result) {
            when (it.status) {

                Status.SUCCESS -> {
                    overlay.overlayType = 0
                    overlayState.postValue(overlay)
                }

                Status.ERROR -> {
                    overlay.overlayType = 1
                    overlay.sizeType = 1
                    // Network connectivity is checked once per error emission, not when the
                    // overlay is later shown.
                    overlay.ncvType = if (NetworkUtils.isAppNetworkConnected())
                        1
                    else 0
                    // Retry calls repository.load, the same call that refresh makes.
                    overlay.ncvRefreshClickListener = object : ClickListener {
                        override fun onClick(view: View?) {
                            repository.load()
                        }
                    }
                    overlayState.postValue(overlay)
                }

                Status.LOADING -> {
                    overlay.overlayType = 2
                    overlay.progressBarType = 1
                    overlay.sizeType = 1
                    overlayState.postValue(overlay)
                }
            }
        }
    }

    private fun showProgressOverlay() {
        // A fresh object is built each time instead of reusing overlay, so progressOverlay and
        // overlayState never share state.
        val o = NitroOverlayData()
        o.overlayType = 2
        o.progressBarType = 1
        o.sizeType = 1
        progressOverlay.postValue(o)
    }

    private fun hideProgressOverlay() {
        // Posting null is the hide signal for observers of progressOverlay.
        progressOverlay.postValue(null)
    }

    fun refresh() {
        repository.load()
    }

    /**
     * The calls cross over: loadDeals calls repository.refresh with optional params, while refresh
     * calls repository.load.
     */
    fun loadDeals(params: HashMap<String, String>? = null) {
        repository.refresh(params)
    }

    fun stopLoading() {
        repository.finishLoading()
    }

    fun showContent() {
        // Only overlayType is reset; other fields left by an earlier error or loading state remain
        // on the shared object.
        overlay.overlayType = 0
        overlayState.postValue(overlay)
    }

    fun setDealId(dealId: String) {
        this.dealId = dealId
    }

    fun updateDealStatus(pageNum: Int, dealId: String, isSuccess: Boolean) {
        repository.unlockDeal(pageNum, dealId, isSuccess)
    }

    /**
     * Returns an empty DealsTabData when there is no result, no tab at position, or the builder
     * returns null. optionalInfo is passed only when position equals newState: position 2 with
     * newState 2 includes it, position 1 with newState 2 does not.
     */
    fun getCardState(position: Int, newState: Int): DealsTabData {
        val tabs = repository.result.value?.data?.tabs

        tabs?.getOrNull(position)?.let { tab ->
            val optionalInfo = if (position == newState) {
                repository.result.value?.data?.optionalInfo
            } else null
            DealsListingBuilder.buildDealsListing(optionalInfo, tab.sections)?.let { return it }
        }

        return DealsTabData()
    }

    fun getTriggerPage(pageNum: Int): DealTriggerPage? {
        val tabs = repository.result.value?.data?.tabs

        // Items are scanned in order and the first purchase or redeem info item decides the
        // result; a tab with neither, or a missing tab, gives null.
        tabs?.getOrNull(pageNum)?.let { tab ->
            tab.sections?.forEach {
                it.sectionItems?.forEach { sectionItem ->
                    if (sectionItem?.type == "DEAL_PURCHASE_INFO") {
                        return DealTriggerPage.Unlock
                    } else if (sectionItem?.type == "DEAL_REDEEM_INFO") {
                        return DealTriggerPage.Redeemed
                    }
                }
            }
        }

        return null
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels outstanding repository requests once the ViewModel is cleared.
        repository.cancelRequests()
    }

    private object RestaurantInfoMapper {
        /**
         * Header info is built only for SUCCESS; loading and error results map it to null.
         */
        fun toRestaurantInfo(resource: Resource<DealsPageResponse>): RestaurantBasicInfoRendererData? {
            return if (resource.status == SUCCESS) {
                DealsListingBuilder.buildRestaurantBasicInfo(resource.data?.header)
            } else {
                null
            }
        }
    }
}

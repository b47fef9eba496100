/*
 * Maps each Resource<CrystalResponse> onto the fields and LiveData of a CrystalFragmentVMImpl and
 * returns the response body, so it can serve as a LiveData transformation function. On success it
 * stores a callback that spreads the response into map, snippet, banner, announcement, rating and
 * order-summary streams. That callback runs at once only when the view model is already finished;
 * otherwise it is left on dismissCallback. Errors pick an overlay by whether a response exists,
 * and loading shows loaders only outside refresh mode.
 */
package com.library.zomato.ordering.crystalrevolution.viewmodel

import androidx.arch.core.util.Function
import com.library.zomato.ordering.common.OrderPreferences
import com.library.zomato.ordering.crystalrevolution.analytics.CrystalAnalytics
import com.library.zomato.ordering.crystalrevolution.data.AnnouncementData
import com.library.zomato.ordering.crystalrevolution.data.BlockerType
import com.library.zomato.ordering.crystalrevolution.data.CrystalResponse
import com.library.zomato.ordering.crystalrevolution.data.OrderStatusData
import com.library.zomato.ordering.crystalrevolution.map.MapHelper
import com.zomato.commons.common.Event
import com.zomato.commons.network.Resource

internal class ResourceStatusMapper(private val viewModel: CrystalFragmentVMImpl) :
    Function<Resource<CrystalResponse>, CrystalResponse?> {

    override fun apply(input: Resource<CrystalResponse>): CrystalResponse? = mapResource(input)

    private fun mapResource(resource: Resource<CrystalResponse>): CrystalResponse? {
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                // The callback captures this resource, so if it is deferred and a later SUCCESS
                // overwrites it first, this response is never applied.
                viewModel.dismissCallback = {
                    if (viewModel.isRatingEnabled) {
                        viewModel.refreshSnippets()
                        viewModel.isRatingEnabled = true
                    }
                    val data = resource.data
                    val anchorHeight = data?.mapData?.anchorHeight ?: data?.deliveryBgData?.anchorHeight ?: 0.5
                    val anchorHeightUpdated = anchorHeight != viewModel.splitRatio
                    viewModel.splitRatio = anchorHeight
                    val tabId = data?.orderDetails?.tabId ?: "0"
                    viewModel.setTabId(tabId)
                    data?.headerData?.let { headerData ->
                        viewModel.handleHeaderData(headerData)
                    }
                    if (!viewModel.isRefreshEnabled || anchorHeightUpdated) {
                        if (data?.mapData == null && data?.deliveryBgData == null) {
                            viewModel.noDataEvent.value = Event(true)
                        } else {
                            viewModel.noDataEvent.value = Event(false)
                        }
                    }
                    val mapData = data?.mapData
                    if (mapData == null) {
                        viewModel.isFinished = true
                    }
                    viewModel.mapDataLiveData.value = mapData
                    MapHelper.enabled = mapData?.shouldSmoothenMap ?: false
                    if (null != mapData && !viewModel.isRefreshEnabled) {
                        viewModel.mapVisibilityEvent.value = Event(true)
                    }

                    CrystalAnalytics.trackRiderOrderDetails(
                        tabID = viewModel.getTabId(),
                        orderStatus = "",
                        lat = mapData?.riderDetails?.latitude ?: 0.0,
                        lng = mapData?.riderDetails?.longitude ?: 0.0,
                        polyline = mapData?.paths?.firstOrNull()?.polyline ?: "",
                        infoText = "",
                        isPU = mapData?.shouldSmoothenMap ?: false)

                    viewModel.announcementLiveData.postValue(
                        Event(
                            Pair<AnnouncementData?, OrderStatusData?>(
                                data?.announcementData,
                                data?.orderStatusData
                            )
                        )
                    )

                    data?.items?.let { items ->
                        viewModel.rvItemsLiveData.value = viewModel.curator.buildCrystalSnippets(
                            items.filterNotNull().toMutableList(),
                            viewModel.dismissedSnippetIds,
                            viewModel.appInstallationChecker,
                            viewModel.visibilityOverrides,
                            viewModel.tipSelection,
                            viewModel.dishRatings,
                            viewModel.selectedTagText,
                            viewModel.selectedTagCount
                        )
                    }

                    data?.banners?.let {
                        // A response without a banner list sets noBannersLiveData to true instead;
                        // an empty list still goes through buildSnippets.
                        viewModel.bannerItemsLiveData.value = viewModel.curator.buildSnippets(
                            viewModel.getTabId(),
                            it.filterNotNull()
                        )
                    } ?: run {
                        viewModel.noBannersLiveData.value = true
                    }

                    val deliveryBgData = data?.deliveryBgData
                    if (data?.mapData != null) {
                        // Map data takes precedence: the delivery background is cleared when a map
                        // is present and used only when it is absent.
                        viewModel.deliveryBgLiveData.value = null
                    } else {
                        viewModel.deliveryBgLiveData.value = deliveryBgData
                    }

                    if (
                        BlockerType.APP_RATING == data?.blockerData?.type
                    ) {
                        viewModel.appRatingLiveData.value = true
                        OrderPreferences.setAppRatingValidity(System.currentTimeMillis())
                    }

                    if (data?.orderDetails?.showOrderSummary == true) {
                        // Showing the order summary skips both the gold plan refresh and the
                        // general response update below.
                        viewModel.orderDetailsLiveData.value = data?.orderDetails?.let { Event(it) }
                    } else {
                        viewModel.refreshGoldPlan()
                        viewModel.handleResponseUpdate(data)
                    }
                }
                if (viewModel.isFinished) {
                    viewModel.dismissCallback?.invoke()
                    viewModel.dismissCallback = null
                }
            }
            Resource.Status.ERROR -> {
                // With no stored response, the error goes to the default overlay; otherwise it
                // goes to the no-cache overlay.
                if (viewModel.crystalResponseLiveData.value == null) {
                    viewModel.overlayDefaultLiveData.value = viewModel.buildOverlayNoCache()
                } else {
                    viewModel.overlayNoCacheLiveData.value = viewModel.buildOverlayNoCache()
                }
                viewModel.loadingLiveData.value = false
            }
            Resource.Status.LOADING -> {
                // During a refresh, LOADING changes no overlay, loader or loading state.
                if (!viewModel.isRefreshEnabled) {
                    viewModel.overlayNoCacheLiveData.value = viewModel.buildOverlayDefault()
                    viewModel.overlayDefaultLiveData.value = viewModel.buildOverlayDefault()

                    viewModel.showLoaderEvent.value = Event(true)
                    viewModel.loadingLiveData.value = true
                }
            }
            else -> Unit
        }

        // resource.data is returned for every status, including LOADING and ERROR, so the
        // transformed stream may receive null.
        return resource.data
    }

}

package com.library.zomato.ordering.menucart.network

import com.library.zomato.ordering.data.RecommendedItemsResponse
import com.library.zomato.ordering.menucart.gold.data.GoldState
import com.library.zomato.ordering.menucart.models.MenuRequest
import com.zomato.commons.network.retrofit.ApiCallback

/**
 * Interface defining the contract for fetching menu data.
 */
interface MenuDataFetcher {

    /**
     * Initiates the fetch operation for menu information and recommendations.
     *
     * @param menuRequest The model containing request parameters (resId, orderType, saved cart flags, etc.).
     * @param locationParams Key-value pairs for location-based query params.
     * @param referrerState Optional gold state; when null it is derived from the restored cart.
     * @param menuCallback Callback for primary menu data success/failure.
     * @param recommendationCallback Callback for recommendation data handling.
     */
    fun fetchMenu(
        menuRequest: MenuRequest,
        locationParams: Map<String, String>,
        referrerState: GoldState?,
        menuCallback: MenuFetchCallback,
        recommendationCallback: ApiCallback<RecommendedItemsResponse>
    )
}

package com.library.zomato.ordering.menucart.network

import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.menucart.models.OrderInfo

/**
 * Interface definition for callbacks to be invoked when menu data fetch is complete.
 */
interface MenuFetchCallback {
    /**
     * Called when the menu information and associated order state are successfully retrieved.
     *
     * @param menuInfo The parsed ZMenuInfo containing the restaurant's menu data.
     * @param orderInfo The current order information (cart), if any.
     */
    fun onMenuFetched(menuInfo: ZMenuInfo, orderInfo: OrderInfo?)

    /**
     * Called when the fetch operation fails.
     *
     * @param error The throwable describing the error.
     */
    fun onMenuError(error: Throwable)
}

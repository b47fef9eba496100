/*
 * Banner row data with an image plus optional deeplink and tracking strings; type 108 selects
 * GoldBannerViewHolder.
 */
package com.application.zomato.red.screens.search.recyclerview

open class DeeplinkImageItem(
        val image: String?,
        val deeplink: String? = "",
        val trackingData: String? = ""
) : SearchRecyclerItem {
    override fun getType(): Int = 108
}

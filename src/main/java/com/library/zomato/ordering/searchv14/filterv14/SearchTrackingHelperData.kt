/*
 * Tracking context for a screen; tabSubTabID joins both IDs with a comma.
 */
package com.library.zomato.ordering.searchv14.filterv14

data class SearchTrackingHelperData(val tabID: String? = null, val subTabID: String? = null, val screenName: String? = null) {
    val tabSubTabID
        get() = "$tabID,$subTabID"
}

/*
 * Scratch-card tracking context where only orderId lacks a default, plus the event names for the
 * card's lifecycle.
 */
package com.library.zomato.ordering.crystalrevolution.tracking.data

class ScratchCardTrackingData(var orderId: String?, var resId: String? = null, var orderStatus: String? = null) {
    /**
     * Plain vals, not const, so Java callers read them through companion getters.
     */
    companion object {
        val EVENT_IMPRESSION = "impression"
        val EVENT_EXPANDED = "expanded"
        val EVENT_BEGIN = "begin"
        val EVENT_COLLAPSED = "collapsed"
        val EVENT_SCRATCHED = "scratched"
        val EVENT_SHARED = "shared"
    }
}

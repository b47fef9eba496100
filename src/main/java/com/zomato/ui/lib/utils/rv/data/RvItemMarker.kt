package com.zomato.ui.lib.utils.rv.data

/**
 * Marker for an item that can be inactive.
 */
interface RvItemMarker {
    /**
     * Implementers may compute this on each read instead of storing it.
     */
    val isInactive: Boolean
}

package com.library.zomato.ordering.menucart.models

/**
 * Where the menu was opened from and its tracking id.
 */
class MenuTrackingData(private val source: String? = null, private val trackingId: String? = null) {

    /**
     * Both values are null when not given and never change after construction.
     */
    fun getSource(): String? = source

    fun getTrackingId(): String? = trackingId
}

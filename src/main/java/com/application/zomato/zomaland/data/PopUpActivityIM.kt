/*
 * Serializable ids plus a nullable title; pageTitle passes the raw title through orEmpty on every
 * read.
 */
package com.application.zomato.zomaland.data

import com.zomato.commons.helpers.orEmpty
import java.io.Serializable

class PopUpActivityIM(val eventId: Int, val collectionId: Int, private val rawPageTitle: String?) : Serializable {
    val pageTitle: String
        get() = rawPageTitle.orEmpty()
}

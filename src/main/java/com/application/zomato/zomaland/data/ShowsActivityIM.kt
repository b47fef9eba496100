/*
 * Serializable event id, type and nullable title, with pageTitle derived through orEmpty on each
 * read.
 */
package com.application.zomato.zomaland.data

import com.zomato.commons.helpers.orEmpty
import java.io.Serializable

class ShowsActivityIM(val eventId: Int, private val rawPageTitle: String?,  val type : String) : Serializable {
    val pageTitle: String
        get() = rawPageTitle.orEmpty()

}

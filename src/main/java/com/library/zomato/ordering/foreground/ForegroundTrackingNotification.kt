/*
 * Serializable notification payload with required id, title and subtitle; the deeplink and image
 * URLs are set later.
 */
package com.library.zomato.ordering.foreground

import java.io.Serializable

class ForegroundTrackingNotification(
    val notificationID: String,
    val title: String,
    val subTitle: String
) : Serializable {

    var deeplink: String? = null
    var imageUrl: String? = null
    var thumbImageUrl: String? = null
}

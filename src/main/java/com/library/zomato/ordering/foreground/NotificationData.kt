/*
 * Gson model for the notification JSON found at a channel path inside an MQTT message. Every field
 * is nullable and maps to a snake_case key, and a should_stop of 1 ends tracking.
 */
package com.library.zomato.ordering.foreground

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NotificationData(
    @Expose @SerializedName("title") val titleKey: String? = null,
    @Expose @SerializedName("subtitle") val subtitleKey: String? = null,
    @Expose @SerializedName("deeplink") val deeplinkKey: String? = null,
    @Expose @SerializedName("thumb_image_url") val thumbImageUrlKey: String? = null,
    @Expose @SerializedName("image_url") val imageUrlKey: String? = null,
    @Expose @SerializedName("should_stop") val shouldStop: Int? = null
)

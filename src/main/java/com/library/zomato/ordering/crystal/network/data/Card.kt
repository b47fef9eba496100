/*
 * Gson model for one card of text, image and link fields that also acts as a list item with
 * one-shot impression tracking. trackImpression sends the analytics event and then marks the
 * tracking data as tracked, so shouldTrack returns false from then on.
 */
package com.library.zomato.ordering.crystal.network.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.crystalrevolution.analytics.CrystalAnalytics
import com.library.zomato.ordering.restaurant.data.BaseTrackingData
import com.zomato.ui.lib.utils.rv.data.ImpressionTracker
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

data class Card(
        @Expose @SerializedName("body") val body: String? = null,
        @Expose @SerializedName("button_text") val buttonText: String? = null,
        @Expose @SerializedName("deeplink") val deeplink: String? = null,
        @Expose @SerializedName("id") val id: String? = null,
        @Expose @SerializedName("image") val image: String? = null,
        @Expose @SerializedName("success_body") val successBody: String? = null,
        @Expose @SerializedName("success_title") val successTitle: String? = null,
        @Expose @SerializedName("term_text") val termText: String? = null,
        @Expose @SerializedName("terms_deeplink") val termsDeeplink: String? = null,
        @Expose @SerializedName("title") val title: String? = null,
        @Expose @SerializedName("type") val type: String? = null
) : UniversalRvData, ImpressionTracker {

    var isPickup: Boolean? = false
    /**
     * Not read from JSON and must be set by code. While it is null, shouldTrack is false and
     * trackImpression does nothing.
     */
    var baseTrackingData: BaseTrackingData? = null

    override fun shouldTrack(): Boolean {
        // Elvis binds tighter than &&, so this is true only when shouldTrackData is true and
        // isTracked is not true. A null isTracked counts as not tracked: shouldTrackData=true with
        // isTracked=null gives true.
        return baseTrackingData?.shouldTrackData ?: false && (baseTrackingData?.isTracked?.not()
                ?: true)
    }

    override fun trackImpression(position: Int) {
        baseTrackingData?.let {
            CrystalAnalytics.sendJumboEvent(
                    event_name = it.jumboEventName, category = it.var1, action = it.var2,
                    label = it.var3, value = it.var4)
            it.isTracked = true
        }
    }

}

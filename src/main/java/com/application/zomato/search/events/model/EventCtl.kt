/*
 * Models a collection entry that Gson reads from JSON and that is shown as a horizontal list item
 * with an image and a deeplink. Its vertical spacing comes from a dimension resource, and its side
 * spacing uses the SpacingProvider defaults. Impression tracking fires once: shouldTrack returns
 * true until trackImpression sends the ad metadata and a collection_impression event, then sets
 * isTracked.
 */
package com.application.zomato.search.events.model

import com.application.zomato.R
import com.application.zomato.newRestaurant.models.DeeplinkImageData
import com.application.zomato.tracking2.AnalyticsTracker
import com.library.zomato.jumbo2.event.EventRequest
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.data.HorizontalRvListItemData
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.SpacingProvider
import com.zomato.ui.lib.utils.rv.data.ImpressionTracker
import com.zomato.zdatakit.restaurantModals.KeyValue

class EventCtl(
    @Expose @SerializedName("ctl_id")
    val ctlId: Int?,
    @Expose @SerializedName("name")
    val ctlName: String?,
    @Expose @SerializedName("img_url")
    override val imageUrl: String? = "",
    @Expose @SerializedName("deeplink")
    override val deeplink: String? = "",
    @Expose @SerializedName("ads_meta_data")
    val adsMetaDeta: ArrayList<KeyValue>? = null

): HorizontalRvListItemData(10), DeeplinkImageData, SpacingProvider , ImpressionTracker{

    /**
     * This flag turns true after the first trackImpression call and is never reset in this class.
     */
    var isTracked = false
    override val leftSpacing get() = super<SpacingProvider>.leftSpacing

    override val rightSpacing get() = super<SpacingProvider>.rightSpacing

    override val topSpacing get() = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding)

    /**
     * It mirrors topSpacing, so the item gets equal padding above and below.
     */
    override val bottomSpacing get() = topSpacing

    override fun getType(): Int {
         return 10
    }

    override fun shouldTrack(): Boolean {
        return !isTracked
    }

    override fun trackImpression(position: Int) {
        AnalyticsTracker.trackJadImpression(adsMetaDeta)
        // A null id or name becomes an empty string, so the event is always sent with a category
        // and an action.
        val ctl = ctlId?.toString() ?: ""
        val action = ctlName ?: ""
        EventRequest.builder().setEventName("collection_impression").setCategory(ctl).setAction(action).send()
        isTracked = true
    }
}

/*
 * Gson payload for google ads, holding the ad unit id read from the ad_id key.
 */
package com.zomato.ui.lib.data.ads.admob

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GoogleAdMobData(
        @Expose @SerializedName(AD_ID) val adId: String? = null
) : Serializable {
    companion object {
        const val AD_ID = "ad_id"
    }
}

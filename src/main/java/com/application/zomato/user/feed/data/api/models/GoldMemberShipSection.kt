/*
 * Gson model for a gold membership snippet, holding text, a banner, a buy-now flag and label, and
 * a deeplink, and reporting one fixed list item type.
 */
package com.application.zomato.user.feed.data.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.android.mvvm.adapter.RvItem
import java.io.Serializable

class GoldMemberShipSection : RvItem, Serializable {
    @Expose
    @SerializedName("title")
    var title: String? = null
    @Expose
    @SerializedName("subtitle")
    var subtitle: String? = null
    @Expose
    @SerializedName("banner")
    var banner: String? = null
    @Expose
    @SerializedName("show_buy_now")
    var showBuyNow: Int = 0
    @Expose
    @SerializedName("buy_now_text")
    var buyNowText: String? = null
    @Expose
    @SerializedName("deeplink")
    var deeplink: String? = null

    /**
     * Every instance returns the same constant 1035, whatever its fields hold.
     */
    override fun getType(): Int {
        return 1035
    }
}

/*
 * Gson-mapped promo entry with an id and an offer text.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.text.TextData

class PromoOrderItem {
    /**
     * This is an empty string, not null, when the JSON has no id.
     */
    @Expose @SerializedName("id") val id: String = ""
    @Expose @SerializedName("offer_text") val offerText: TextData? = null
}

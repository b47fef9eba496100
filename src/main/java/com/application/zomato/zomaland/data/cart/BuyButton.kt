/*
 * Holds the title and subtitle of the cart's buy button as read from JSON. Both properties store
 * whatever is assigned and pass the stored value through StringUtils.orEmpty when read.
 */
package com.application.zomato.zomaland.data.cart

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.commons.helpers.StringUtils

class BuyButton {
    @SerializedName("title")
    @Expose
    var title: String? = null
        set(value) {
            field = value
            return
        }
        get() = StringUtils.orEmpty(field)

    @SerializedName("subtitle")
    @Expose
    var subtitle: String? = null
        set(value) {
            field = value
            return
        }
        get() = StringUtils.orEmpty(field)


}

/*
 * Venue of a cart event, holding only a name read from JSON and passed through
 * StringUtils.orEmpty.
 */
package com.application.zomato.zomaland.data.cart

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.commons.helpers.StringUtils

class Venue {

    @SerializedName("name")
    @Expose
    val name: String? = null
        get() = StringUtils.orEmpty(field)

}

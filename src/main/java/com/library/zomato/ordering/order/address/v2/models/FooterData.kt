/*
 * Gson model holding an optional footer title from the title key.
 */
package com.library.zomato.ordering.order.address.v2.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FooterData(
    @SerializedName("title") @Expose  var title: String? = null
)

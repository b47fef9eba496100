/*
 * Gson model for the offers section; its JSON items array becomes the nullable list.
 */
package com.application.zomato.zomaland.v2.cart.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class OffersSection(

    @Expose @SerializedName("items")
    val list: List<OffersItem>?,

    )

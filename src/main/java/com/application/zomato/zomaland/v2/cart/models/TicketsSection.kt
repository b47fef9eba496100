/*
 * Gson model for the tickets section; its JSON items array becomes the nullable list of
 * TicketsItem.
 */
package com.application.zomato.zomaland.v2.cart.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TicketsSection(

    @Expose @SerializedName("items")
    val list: List<TicketsItem>?,

    )

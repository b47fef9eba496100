/*
 * Holds the screen header: a title, a subtitle read from the "subtitle1" key, and active orders
 * whose entries may be null.
 */
package com.library.zomato.ordering.crystalrevolution.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.text.TextData
import java.io.Serializable
import java.util.ArrayList

data class HeaderData(
        @Expose @SerializedName("title") val title: TextData?,
        @Expose @SerializedName("subtitle1") val subtitle: TextData?,
        @Expose @SerializedName("active_orders") val activeOrders: ArrayList<ActiveOrder?>?
) : Serializable

/*
 * Gson model for one section of the contact list, with an optional header, items, button and
 * bottom text.
 */
package com.library.zomato.ordering.orderForSomeOne.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.text.TextData

class ContactSectionListResponse {

    @Expose
    @SerializedName("bottom_text")
    val bottomText: TextData? = null

    /**
     * getFirstContact reads only the first item of the first section's list.
     */
    @Expose
    @SerializedName("items")
    val items: ArrayList<ContactSectionItem>? = null

    @Expose
    @SerializedName("button")
    val button: ButtonData? = null

    @Expose
    @SerializedName("header")
    val header: OrderForSomeOneHeaderData? = null
}

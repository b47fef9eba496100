/*
 * Gson model for a header that carries only a title text, shared by the screen and section models.
 */
package com.library.zomato.ordering.orderForSomeOne.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.text.TextData

class OrderForSomeOneHeaderData {

    @Expose
    @SerializedName("title")
    val title:TextData? = null

}

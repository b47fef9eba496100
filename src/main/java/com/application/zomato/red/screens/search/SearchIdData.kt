/*
 * Gson model reading one private "id" field from JSON.
 */
package com.application.zomato.red.screens.search

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SearchIdData {
    @SerializedName("id")
    @Expose
    private val id: String = ""
}

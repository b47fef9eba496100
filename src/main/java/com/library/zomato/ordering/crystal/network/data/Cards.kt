/*
 * Gson model for a titled group of Card items, extending CrystalOperations. Either field stays
 * null when its key is absent.
 */
package com.library.zomato.ordering.crystal.network.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.crystal.v4.response.CrystalOperations

class Cards() : CrystalOperations() {

    @Expose @SerializedName("title") var title: String? = null
    @Expose @SerializedName("cards") var cards: ArrayList<Card>? = null
}

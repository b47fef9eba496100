/*
 * Names where instructions come from, cart or crystal; each constant uses the same string in JSON
 * and in value.
 */
package com.library.zomato.ordering.crystalrevolution.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

enum class InstructionsDataSource(val value: String) {
    @Expose @SerializedName("O2_CART")
    CART("O2_CART"),

    @Expose @SerializedName("O2_CRYSTAL")
    CRYSTAL("O2_CRYSTAL")
}

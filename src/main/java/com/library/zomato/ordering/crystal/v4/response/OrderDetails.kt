/*
 * Holds a title, a phone string and an optional CrystalTextButton, plus the inherited operation
 * code, all filled from JSON by Gson.
 */
package com.library.zomato.ordering.crystal.v4.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OrderDetails : CrystalOperations() {
    @SerializedName("title")
    @Expose
    var title: String? = null

    @SerializedName("phone")
    @Expose
    var phone: String? = null

    @SerializedName("button")
    @Expose
    var button: CrystalTextButton? = null
}

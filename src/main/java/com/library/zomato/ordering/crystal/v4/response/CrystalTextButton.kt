/*
 * Holds a nullable title, color and deeplink, parsed from JSON by Gson together with the inherited
 * operation code.
 */
package com.library.zomato.ordering.crystal.v4.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CrystalTextButton : CrystalOperations() {
    @SerializedName("title")
    @Expose
    var title: String? = null

    @SerializedName("color")
    @Expose
    var color: String? = null

    @SerializedName("deeplink")
    @Expose
    var deeplink: String? = null
}

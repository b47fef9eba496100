/*
 * Holds the copy and direction buttons of a restaurant address block. Gson reads them from the
 * "copy" and "direction" keys, and either may be null.
 */
package com.application.zomato.newRestaurant.models.data.v14

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.button.ButtonData
import java.io.Serializable

data class RestaurantAddressButtonsData(
    @SerializedName("copy")
    @Expose
    var copyButton: ButtonData?,

    @SerializedName("direction")
    @Expose
    var directionButton: ButtonData?
) : Serializable

/*
 * Holds the name, explanatory text and button label of an action available on an order.
 */
package com.library.tonguestun.faworderingsdk.orderstatus.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ActionDetails{
    @SerializedName("name")
    @Expose
    var name: String? = null
    @SerializedName("info_text")
    @Expose
    var infoText: String? = null
    @SerializedName("button_text")
    @Expose
    var buttonText: String? = null

}

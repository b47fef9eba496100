/*
 * Gson model holding one optional button read from the "button" key; it stays null when the key is
 * absent.
 */
package com.application.zomato.foodatwork.home

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.button.ButtonData

class ButtonHolder {
    @Expose
    @SerializedName("button")
    val button: ButtonData? = null
}

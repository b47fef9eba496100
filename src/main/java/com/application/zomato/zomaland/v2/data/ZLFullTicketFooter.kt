/*
 * Carries the ticket footer's two optional buttons, read from the "button1" and "button2" keys.
 */
package com.application.zomato.zomaland.v2.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.button.ButtonData
import java.io.Serializable

/**
 * Either button may be null when its key is missing.
 */
data class ZLFullTicketFooter(
    @SerializedName("button1") @Expose val buttonOne: ButtonData? = null,
    @SerializedName("button2") @Expose val buttonTwo: ButtonData? = null
) : Serializable

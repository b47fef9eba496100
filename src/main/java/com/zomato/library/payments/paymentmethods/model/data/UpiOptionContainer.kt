/*
 * Wraps the JSON "upi_option" object as a ZUpi, which is null when absent.
 */
package com.zomato.library.payments.paymentmethods.model.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UpiOptionContainer {
    @SerializedName("upi_option")
    @Expose
    var upiOption: ZUpi? = null
        private set
}

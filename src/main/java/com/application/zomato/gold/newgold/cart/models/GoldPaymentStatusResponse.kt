/*
 * Gson wrapper whose single response key holds the GoldPaymentStatusData; it is null when that key
 * is absent.
 */
package com.application.zomato.gold.newgold.cart.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GoldPaymentStatusResponse(

    @Expose
    @SerializedName("response")
    val response: GoldPaymentStatusData?

) : Serializable

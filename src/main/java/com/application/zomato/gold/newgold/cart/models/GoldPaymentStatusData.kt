/*
 * Gson-mapped payment status payload, carried inside GoldPaymentStatusResponse, with Java
 * Serializable support.
 */
package com.application.zomato.gold.newgold.cart.models

import com.application.zomato.red.thankyoupage.GoldThankYouModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every field is nullable, so a key missing from the JSON stays null, and callers must handle
 * that.
 */
data class GoldPaymentStatusData(

    @Expose
    @SerializedName("thank_you_page")
    val thankYouModel: GoldThankYouModel?,

    @Expose
    @SerializedName("landing_page")
    val landingPage: String?,

    @Expose
    @SerializedName("status")
    val status: String?,

    @Expose
    @SerializedName("poll_interval")
    val pollInterval: Int?,

    @Expose
    @SerializedName("retry_count")
    val retryCount: Int?,

    @Expose
    @SerializedName("message")
    val message: String?

) : Serializable

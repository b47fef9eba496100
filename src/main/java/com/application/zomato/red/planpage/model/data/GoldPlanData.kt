/*
 * Gson model of the plan page payload, read from the @Expose fields under their JSON names.
 * PlanPageRepository passes it on only when sections is non-null or redConfig marks the user as
 * Red enabled. Because it is Serializable, Java serialization of an instance also needs RedConfig
 * and Sections to be serializable.
 */
package com.application.zomato.red.planpage.model.data

import com.application.zomato.red.data.RedConfig
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GoldPlanData(@Expose
                        @SerializedName("red_config")
                        var redConfig: RedConfig?,
                        @Expose
                        @SerializedName("sections")
                        var sections: ArrayList<Sections>?,
                        @Expose
                        @SerializedName("status")
                        var status: String?,
                        @Expose
                        @SerializedName("tracking_data")
                        var trackingData: String?,
                        @Expose
                        @SerializedName("use_payment_sdk")
                        var shouldUsePaymentSDK: Boolean = false) : Serializable

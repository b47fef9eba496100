/*
 * Gson-mapped texts for a polling screen, plus the wait between polls. The class is Serializable,
 * so it can be passed whole between components.
 */
package com.zomato.library.payments.upicollect.DTO.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The JSON key "timer" fills pollingInterval. Every other field is a nullable String.
 */
data class PollingData(
        @Expose
        @SerializedName("title")
        val title: String?,
        @Expose
        @SerializedName("message")
        val message: String?,
        @Expose
        @SerializedName("header")
        val header: String?,
        @Expose
        @SerializedName("footer")
        val footer: String?,
        @Expose
        @SerializedName("timer")
        val pollingInterval: Int
) : Serializable

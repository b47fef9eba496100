/*
 * Carries a title, a message and two action labels.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor that Gson uses and absent
 * keys keep the empty string. An explicit JSON null can still store null despite the non-null
 * types.
 */
data class ErrorData(
        @SerializedName("title")
        @Expose
        val title: String = "",

        @SerializedName("message")
        @Expose
        val message: String = "",

        @SerializedName("continue_title")
        @Expose
        val continueTitle: String = "",

        @SerializedName("close_title")
        @Expose
        val closeTitle: String = ""): Serializable

/*
 * Gson model for the restaurant details under res_details of ZomatoPaySuccessResInfoSection,
 * holding pre-title, title and subtitle texts and an image.
 */
package com.application.zomato.zomatoPay.success.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData
import java.io.Serializable

/**
 * showAnimation is filled from the JSON key animate and is an integer, not a boolean; null means
 * the key was absent.
 */
class ZomatoPayResDetail(
        @Expose
        @SerializedName("pre_title")
        val preTitle: TextData? = null,
        @Expose
        @SerializedName("title")
        val title: TextData? = null,
        @Expose
        @SerializedName("subtitle")
        val subtitle: TextData? = null,
        @Expose
        @SerializedName("animate")
        val showAnimation: Int? = null,
        @Expose
        @SerializedName("image")
        val image: ImageData? = null) : Serializable

/*
 * Gson model for the security verify block under verify_data of ZomatoPaySuccessResInfoSection,
 * holding an image, a title and a button, each null when its key is missing.
 */
package com.application.zomato.zomatoPay.success.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.TextData
import java.io.Serializable

class ZomatoPaymentSecurityVerifyData(
        @Expose
        @SerializedName("image")
        val image: ImageData? = null,
        @Expose
        @SerializedName("title")
        val title: TextData? = null,
        @Expose
        @SerializedName("button")
        val button: ButtonData? = null) : Serializable

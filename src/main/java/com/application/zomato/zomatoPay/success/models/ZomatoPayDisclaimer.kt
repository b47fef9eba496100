/*
 * Gson model holding only the disclaimer title text, parsed from the disclaimer key of the user
 * pay section.
 */
package com.application.zomato.zomatoPay.success.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.text.TextData

class ZomatoPayDisclaimer(
        @Expose
        @SerializedName("title")
        val title: TextData? = null)

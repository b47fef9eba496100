/*
 * Gson model for the discount detail of the user pay section, holding a title and an animate value
 * read as a nullable integer.
 */
package com.application.zomato.zomatoPay.success.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.text.TextData

class ZomatoPayDiscountDetail(
        @Expose
        @SerializedName("title")
        val title: TextData? = null,
        @Expose
        @SerializedName("animate")
        val animate: Int? = null)

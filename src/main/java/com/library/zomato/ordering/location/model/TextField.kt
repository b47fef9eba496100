/*
 * Holds an input field's setup as read by Gson: value, placeholder, help and error text, inactive
 * and optional flags, and an input type string.
 */
package com.library.zomato.ordering.location.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.text.TextData
import java.io.Serializable

/**
 * value is the only var, so new text can be stored in the same instance after parsing; the other
 * properties stay fixed.
 */
data class TextField(
    @Expose
    @SerializedName("value")
    var value: TextData? = null,

    @SerializedName("placeholder")
    @Expose
    val placeholder: TextData? = null,

    @SerializedName("help_text")
    @Expose
    val helpText: TextData? = null,

    @SerializedName("is_inactive")
    @Expose
    val isInactive: Boolean? = null,

    @SerializedName("is_optional")
    @Expose
    val isOptional: Boolean? = null,

    @SerializedName("error_text")
    @Expose
    val errorText: TextData? = null,

    @SerializedName("input_type")
    @Expose
    val inputType: String? = null

    ): Serializable

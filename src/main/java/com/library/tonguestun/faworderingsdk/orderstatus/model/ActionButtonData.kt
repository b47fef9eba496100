/*
 * Describes a tappable button read from JSON: its label, a link, a type, and optional icons before
 * and after the text.
 */
package com.library.tonguestun.faworderingsdk.orderstatus.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so a button with missing keys still deserializes, and callers
 * must null-check each field.
 */
data class ActionButtonData(
    @SerializedName("suffix_icon")
    @Expose
    var suffixIcon: String? = null,
    @SerializedName("prefix_icon")
    @Expose
    var prefixIcon: String? = null,
    @SerializedName("link")
    @Expose
    var link: String? = null,
    @SerializedName("button_text")
    @Expose
    var buttonText: String? = null,
    @SerializedName("button_type")
    @Expose
    var buttonType: String? = null
)

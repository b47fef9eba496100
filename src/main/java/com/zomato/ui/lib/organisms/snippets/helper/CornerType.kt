/*
 * Lists corner styles that Gson reads from the strings rectangle, rounded and none; the
 * constructor argument is not stored.
 */
package com.zomato.ui.lib.organisms.snippets.helper

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

enum class CornerType(type: String) {
    @Expose
    @SerializedName("rectangle")
    RECTANGLE("rectangle"),

    @Expose
    @SerializedName("rounded")
    ROUNDED("rounded"),

    @Expose
    @SerializedName("none")
    NONE("none")
}

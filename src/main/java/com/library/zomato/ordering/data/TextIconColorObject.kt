/*
 * Holds an icon string, a text and a colour string that Gson reads from the "icon", "text" and
 * "color" keys; each is nullable.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TextIconColorObject (
    @field:Expose @field:SerializedName ("icon") val iconFontString: String? = null,
    @field:Expose @field:SerializedName ("text") val text: String? = null,
    @field:Expose @field:SerializedName ("color") val color: String? = null

)

/*
 * Wraps a text item and an optional icon item, parsed by Gson from the title and icon keys.
 */
package com.library.zomato.ordering.postorder.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TextData(@Expose @SerializedName("title") val title: TextItemData?,
                    @Expose @SerializedName("icon") val prefixIcon: TextItemData?)

/*
 * Payload for a rating item of type "text": a title and a subtitle, read from the "title" and
 * "subtitle" keys and null when either is absent.
 */
package com.zomato.ui.lib.snippets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.text.TextData

data class TextRatingItemData(
                             @SerializedName("title")
                             @Expose
                             val title: TextData? = null,

                             @SerializedName("subtitle")
                             @Expose
                             val subtitle: TextData? = null
                             )

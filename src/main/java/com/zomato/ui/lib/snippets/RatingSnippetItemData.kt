/*
 * Holds a rating item's type string and its parsed payload, whose class depends on that type;
 * RatingItemJsonDeserializer builds it.
 */
package com.zomato.ui.lib.snippets

import com.google.gson.annotations.JsonAdapter
import java.io.Serializable

@JsonAdapter(RatingItemJsonDeserializer::class)
data class RatingSnippetItemData(
        val ratingType: String? = null,
        val ratingData: Any? = null
) : Serializable {

    companion object {
        const val TYPE: String = "type"
    }
}

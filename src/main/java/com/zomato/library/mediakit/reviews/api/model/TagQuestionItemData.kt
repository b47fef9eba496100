/*
 * A tag question item whose equals, hashCode, toString and copy are generated from all eight
 * constructor properties. Serializable works because each property is a String or an Int.
 */
package com.zomato.library.mediakit.reviews.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TagQuestionItemData(
    @SerializedName("question") @Expose val question: String? = null,
    @SerializedName("type", alternate = ["question_id"]) @Expose val questionType: String? = null,
    @SerializedName("placeholder_text") @Expose val searchPlaceholder: String? = null,
    @SerializedName("tag_search_api") @Expose val tagSearchApi: String? = null,
    @SerializedName("max_lines") @Expose val maxLines: Int? = null,
    @SerializedName("max_selected_tag_count") @Expose val maxSelectedTagCount: Int? = null,
    @SerializedName("max_tag_length") @Expose val maxTagLength: Int? = null,
    @SerializedName("min_character_for_search") @Expose val minCharacterForSearch: Int? = null
) : ReviewItem, Serializable

/*
 * Describes a submit button: its text plus two optional integer limits, which Gson reads from
 * minimum_tag_required and minimum_text_length. All three fields take part in equals, hashCode and
 * toString, and each is null when its key is missing.
 */
package com.zomato.library.mediakit.reviews.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SubmitButtonItemData(
    @SerializedName("text") @Expose val text: String? = null,
    @SerializedName("minimum_tag_required") @Expose val minimumTagRequired: Int? = null,
    @SerializedName("minimum_text_length") @Expose val minimumTextLength: Int? = null
) : ReviewItem {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubmitButtonItemData) return false

        return text == other.text &&
                minimumTagRequired == other.minimumTagRequired &&
                minimumTextLength == other.minimumTextLength
    }

    /**
     * Null fields count as 0, so text "OK" with both limits null hashes to 961 * "OK".hashCode(),
     * that is 31 * 31 * the text hash.
     */
    override fun hashCode(): Int {
        var result = text?.hashCode() ?: 0
        result = 31 * result + (minimumTagRequired?.hashCode() ?: 0)
        result = 31 * result + (minimumTextLength?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SubmitButtonItemData(text=$text, minimumTagRequired=$minimumTagRequired, minimumTextLength=$minimumTextLength)"
    }
}

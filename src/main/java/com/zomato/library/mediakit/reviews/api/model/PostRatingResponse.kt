/*
 * Models the body Gson parses after a rating is posted: a status, a message, a rating id, a list
 * of section items and a PostRatingMetaData. Equality, hash and string form cover all five fields,
 * so the private message and ratingId still count even though callers cannot read them.
 */
package com.zomato.library.mediakit.reviews.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PostRatingResponse(
    @SerializedName("status") @Expose val status: String? = null,
    @SerializedName("message") @Expose private val message: String? = null,
    @SerializedName("rating_id") @Expose private val ratingId: Int? = null,
    @SerializedName("items") @Expose val items: List<ReviewSectionItem>? = null,
    @SerializedName("meta_data") @Expose val metaData: PostRatingMetaData? = null
) {

    /**
     * Lists compare element by element in order, so the same items in a different order make two
     * responses unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PostRatingResponse) return false
        val otherData = other as PostRatingResponse
        return this.status == otherData.status &&
                this.message == otherData.message &&
                this.ratingId == otherData.ratingId &&
                this.items == otherData.items &&
                this.metaData == otherData.metaData
    }

    /**
     * Uses the same 31-multiplier fold as PostRatingMetaData, in field order, with null as 0.
     */
    override fun hashCode(): Int {
        var result = status?.hashCode() ?: 0
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (ratingId?.hashCode() ?: 0)
        result = 31 * result + (items?.hashCode() ?: 0)
        result = 31 * result + (metaData?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PostRatingResponseData(status=$status, message=$message, ratingId=$ratingId, items=$items, metadata=$metaData)"
    }
}

/*
 * Gson model of an FAQ reply holding a status, a list of FAQ plan section items and a tag title,
 * each nullable; equality and hashing use all three fields.
 */
package com.application.zomato.red.screens.faq.data

import com.application.zomato.red.data.FaqPlanSectionItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GoldFaqResponse(
        @SerializedName("status") @Expose private val status: String?,
        @SerializedName("faqs") @Expose val faqs: List<FaqPlanSectionItem>?,
        @SerializedName("tag_title") @Expose val tagTitle: String?
) {
    override fun equals(other: Any?): Boolean {
        return this === other || (other is GoldFaqResponse) &&
                status == other.status && faqs == other.faqs && tagTitle == other.tagTitle
    }

    /**
     * Null fields count as 0, so with only status set the result is 961 times its hash.
     */
    override fun hashCode(): Int {
        var result = status?.hashCode() ?: 0
        result = 31 * result + (faqs?.hashCode() ?: 0)
        result = 31 * result + (tagTitle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GoldFaqResponse(status=$status, faqs=$faqs, title=$tagTitle)"
    }
}

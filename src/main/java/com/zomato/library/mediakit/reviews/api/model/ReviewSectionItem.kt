package com.zomato.library.mediakit.reviews.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A GSON compatible model for each item in Review module functionality
 * @property type The type of item provided, one of the REVIEW_SECTION_ constants
 * @property data The item data relevant to the type of the item
 * @property items List of review items
 * */
@JsonAdapter(ReviewSectionItemParser::class)
class ReviewSectionItem : Serializable {

    /**
     * Selects which model the parser builds for data; kept even when no model matches.
     */
    @SerializedName(TYPE)
    @Expose
    var type: String? = null

    /**
     * Left null for an unknown type or when the JSON has no data object.
     */
    @SerializedName(DATA)
    @Expose
    var data: ReviewItem? = null

    @SerializedName(ITEMS)
    @Expose
    var items: List<ReviewSectionItem>? = null

    /**
     * Types 279 to 281 have no data model in the parser, so such sections carry only type and
     * nested items.
     */
    companion object {
        // JSON keys of a review section item
        const val TYPE = "type"
        /**
         * Key must match the one the parser reads; renaming it drops the data silently.
         */
        const val DATA = "data"
        /**
         * Nested sections are parsed recursively as the same class.
         */
        const val ITEMS = "items"

        const val REVIEW_SECTION_RATING = "RATING"
        const val REVIEW_SECTION_LOTTIE_IMAGE = "LOTTIE_IMAGE"
        const val REVIEW_SECTION_RATING_SCALE = "RATING_SCALE"
        const val REVIEW_SECTION_REVIEW_TEXT = "REVIEW_TEXT"
        const val REVIEW_SECTION_TAG = "TAG"
        const val REVIEW_SECTION_TAG_QUESTION = "TAG_QUESTION"
        const val REVIEW_SECTION_LABEL = "LABEL"
        const val REVIEW_SECTION_MEDIA = "MEDIA"
        const val REVIEW_SECTION_SUBMIT_BUTTON = "SUBMIT_BUTTON"

        const val REVIEW_SECTION_TAGS = "TAGS"
        const val REVIEW_SECTION_TAG_QUESTIONS = "TAG_QUESTIONS"
        const val REVIEW_SECTION_REVIEW_CREATION = "REVIEW_CREATION"
    }
}

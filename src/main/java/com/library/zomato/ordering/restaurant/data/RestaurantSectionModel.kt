/*
 * Models one restaurant page section as read from JSON: an optional header, a type string, a list
 * of items and an item count. The class-level adapter sends reading to
 * RestaurantSectionModelParser, which uses the key constants declared here and computes the count
 * itself. The companion also holds the known section type strings and the small numeric limits
 * used with them.
 */
package com.library.zomato.ordering.restaurant.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * When reading JSON, the parser looks up each key itself, so any item_count in the input is
 * ignored and sectionItemCount is computed instead.
 */
@JsonAdapter(RestaurantSectionModelParser::class)
class RestaurantSectionModel : Serializable {
    @SerializedName(HEADER)
    @Expose
    var header: RestaurantSectionHeader? = null

    @SerializedName(SECTION_TYPE)
    @Expose
    var sectionType: String? = null

    @SerializedName(SECTION_ITEMS)
    @Expose
    var sectionItems: List<BaseRestaurantSectionItemData>? = null

    /**
     * Set by the parser from the section type: the fixed limit for some types, otherwise the
     * parsed list size, or 0 when the list is absent.
     */
    @SerializedName(SECTION_ITEMS_COUNT)
    @Expose
    var sectionItemCount: Int? = null

    companion object {
        const val HEADER: String = "header"
        const val SECTION_TYPE: String = "section_type"
        const val SECTION_ITEMS: String = "section_items"
        const val SECTION_ITEMS_COUNT: String = "item_count"

        /**
         * The count the parser reports for posts, events, brunch, buffet and daily menu sections,
         * whatever the list size; for example, a RES_POSTS section with 5 items reports 2.
         */
        const val SECTION_ITEMS_LIMIT: Int = 2

        const val OTHER_INFO_LINEAR_LIST_LIMIT: Int = 8
        const val SECTION_CATEGORY_ITEMS_LIMIT: Int = 1

        /**
         * These values are compared with sectionType. A type not listed here still parses and
         * takes its count from the list size.
         */
        const val SECTION_RES_GENERIC_SNIPPET: String = "RES_GENERIC_SNIPPET"
        const val SECTION_RES_REVIEWS_TAGS: String = "RES_REVIEWS_TAGS"
        const val SECTION_RES_REVIEWS: String = "RES_REVIEW"
        const val SECTION_RES_MENUS: String = "RES_IMAGE_MENU"
        const val SECTION_RES_PHOTOS: String = "RES_PHOTOS"
        const val SECTION_RES_DAILY_MENU: String = "RES_DAILY_MENU"
        const val SECTION_RES_ORDER: String = "RES_ORDER"

        const val SECTION_RES_USER_ACTION: String = "RES_USER_ACTION"
        const val SECTION_RES_INFO: String = "RES_INFO"
        const val SECTION_RES_ABOUT: String = "RES_ABOUT"
        const val SECTION_RES_DETAILS: String = "RES_DETAILS"

        const val SECTION_RES_CONTACT: String = "RES_CONTACT"
        const val SECTION_RES_COLLECTION: String = "RES_COLLECTION"
        const val SECTION_RES_SNEAKPEEK: String = "RES_SNEAKPEEK"

        const val SECTION_RES_EVENTS: String = "RES_EVENTS"

        const val SECTION_RES_RATING_META: String = "RES_RATING_META"
        const val SECTION_RES_RATING: String = "RES_RATING"
        const val RES_FUNCTION_BOOKING: String = "RES_FUNCTION_BOOKING"

        const val SECTION_RES_BANNER_SECTION: String = "RES_BANNER_SECTION"

        const val SECTION_RES_TAKEAWAY: String = "RES_TAKEAWAY"

        const val SECTION_RES_INFINITY_DINING: String = "RES_INFINITY_DINING"

        const val SECTION_RES_HIGHLIGHT_REVIEW: String = "RES_HIGHLIGHT_REVIEW"

        const val SECTION_RES_GOLD: String = "RES_GOLD"
        const val SECTION_RES_FEATURES: String = "RES_FEATURES"
        const val SECTION_RES_BRUNCH: String = "RES_BRUNCH"

        const val SECTION_RES_FOOTER: String = "RES_FOOTER"

        const val SECTION_RES_TABLE_RESERVATION: String = "RES_TABLE_RESERVATION"

        const val SECTION_RES_SIMILAR: String = "RES_SIMILAR"

        const val SECTION_RES_OBP: String = "RES_OBP"

        const val SECTION_RES_UPCOMING_BOOKING: String = "RES_UPCOMING_BOOKING"

        const val SECTION_RES_POPULAR_TAGS: String = "RES_POPULAR_TAGS"

        const val SECTION_RES_TEXT_MENU: String = "RES_TEXT_MENU"
        const val SECTION_RES_BUFFET: String = "RES_BUFFET"
        const val SECTION_RES_POSTS: String = "RES_POSTS"
        const val SECTION_RES_ADS: String = "RES_ADS"
    }
}

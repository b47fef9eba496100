/*
 * Kinds of location search. getLocationSearchType gives each kind a lowercase string, and DEFAULT
 * and INVALID both give null.
 */
package com.library.zomato.ordering.location.search

enum class SearchType {
    DEFAULT,
    CITY,
    PRECIZE,
    GOOGLE_PLACE,
    INVALID;

    fun getLocationSearchType(): String? {
        return when (this) {
            PRECIZE -> "precise"
            GOOGLE_PLACE -> "google_place"
            CITY -> "city"
            DEFAULT -> null
            INVALID -> null
        }
    }
}

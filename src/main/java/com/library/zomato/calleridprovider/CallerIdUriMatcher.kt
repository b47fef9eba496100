/*
 * Maps the provider authority's paths to codes: "directories" maps to 1, and "phone_lookup/"
 * followed by any single segment maps to 2. Anything else maps to NO_MATCH.
 */
package com.library.zomato.calleridprovider

import android.content.UriMatcher

class CallerIdUriMatcher(authority: String) : UriMatcher(UriMatcher.NO_MATCH) {
    init {
        addURI(authority, "directories", ID_DIRECTORY_REGISTRATION)
        addURI(authority, "phone_lookup/*", ID_PHONE_LOOKUP)
    }

    companion object {
        const val ID_DIRECTORY_REGISTRATION = 1
        const val ID_PHONE_LOOKUP = 2
    }
}

package com.library.zomato.ordering.searchv14

/**
 * Deeplinks of the search pages the app's older links (meals, buffet, takeaway, red, nearby) now
 * open: the home response's search deeplink for that purpose, else the generic search page.
 * The router appends the old link as old_deeplink.
 */
object SearchUrls {

    private const val SEARCH_DEEPLINK = "zomato://search"

    object Endpoint {

        @JvmStatic
        fun meals(): String = deeplinkFor("meals")

        @JvmStatic
        fun buffet(): String = deeplinkFor("buffet")

        @JvmStatic
        fun takeaway(): String = deeplinkFor("takeaway")

        @JvmStatic
        fun red(): String = deeplinkFor("red")

        @JvmStatic
        fun nearby(): String = deeplinkFor("nearby")

        /**
         * Reads the stored deeplinks on every call, so links set after startup are picked up; with
         * none set, the generic search page.
         */
        private fun deeplinkFor(key: String): String = SearchV14Manager.getSearchDeeplink(key) ?: SEARCH_DEEPLINK
    }
}

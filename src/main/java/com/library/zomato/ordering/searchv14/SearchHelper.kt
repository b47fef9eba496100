package com.library.zomato.ordering.searchv14

/**
 * The generic search page's deeplink, for screens that only forward to search.
 */
object SearchHelper {

    /**
     * A fixed link: unlike SearchUrls, it never reads the server's deeplinks.
     */
    @JvmStatic
    fun getSearchDeeplink(): String = "zomato://search"
}

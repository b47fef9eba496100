package com.library.zomato.ordering.searchv14

/**
 * Keeps the search deeplinks that the home response sends (search key to deeplink) for the app's
 * entry points that open search.
 */
object SearchV14Manager {

    private var searchDeeplinks: Map<String, String>? = null

    @JvmStatic
    fun setSearchDeeplinks(deeplinks: Map<String, String>?) {
        // Replaces the whole map; null clears it, after which every lookup gives null and callers
        // use their fallbacks.
        searchDeeplinks = deeplinks
    }

    @JvmStatic
    fun getSearchDeeplink(key: String): String? = searchDeeplinks?.get(key)
}

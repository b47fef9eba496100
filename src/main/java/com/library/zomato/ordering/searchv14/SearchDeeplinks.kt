package com.library.zomato.ordering.searchv14

/**
 * Search deeplinks by purpose, from the home response's search deeplinks with a fallback of the
 * app's own when the server has sent none.
 */
object SearchDeeplinks {

    /**
     * Until the home response sets deeplinks, the lookup gives null and the nearby page is used.
     */
    private const val KEY_DINEOUT = "dineout"

    /**
     * Dine-out search near the user: the server's "dineout" deeplink, else the nearby page.
     */
    @JvmStatic
    fun getDineoutFallback(): String = SearchV14Manager.getSearchDeeplink(KEY_DINEOUT) ?: "zomato://nearby"
}

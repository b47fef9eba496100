package com.library.zomato.ordering.searchv14

/**
 * A home page that opens search from the home's search bar (TabsFragment hands the tap to the
 * current page).
 */
interface AutoSuggestStartInterface {
    /**
     * Called on the search bar tap itself; the page decides how search opens.
     */
    fun startSearch()
}

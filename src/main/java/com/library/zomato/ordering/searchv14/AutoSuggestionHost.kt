package com.library.zomato.ordering.searchv14

/**
 * A tab that opens the search suggestions screen from its search bar.
 */
interface AutoSuggestionHost {
    /**
     * Invoked from the tab's search bar with no arguments, so the tab supplies any state itself.
     */
    fun openRedChat()
}

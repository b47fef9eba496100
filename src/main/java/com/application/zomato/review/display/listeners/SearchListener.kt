/*
 * Callbacks for a submitted search query and for the query being cleared.
 */
package com.application.zomato.review.display.listeners

interface SearchListener {
    fun onSearchQuery (query: String)
    fun onCleared()
}

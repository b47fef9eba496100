/*
 * Names three tracking sources, HOME, SEARCH and MAP, with no extra data.
 */
package com.library.zomato.ordering.searchv14

enum class EnterSourceForTracking {
    HOME,
    SEARCH,
    MAP
}

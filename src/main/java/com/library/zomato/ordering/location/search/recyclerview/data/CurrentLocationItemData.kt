/*
 * Holds the current-location row's subtitle and loading flag. Its equals compares only the class,
 * so two instances count as equal whatever their subtitle or loading state, and the diff sees no
 * change between them.
 */
package com.library.zomato.ordering.location.search.recyclerview.data

class CurrentLocationItemData : LocationSearchRvData {
    var subtitle: String? = null
    var loading = false

    override fun getType(): Int =
        LocationSearchRvData.CURRENT_LOCATION

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            javaClass != other?.javaClass -> false
            else -> true
        }
    }
}

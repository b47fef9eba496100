/*
 * Names the two kinds of saved location: an address or a location.
 */
package com.library.zomato.ordering.order.address.v2

enum class SavedLocationType {
    TYPE_ADDRESS,
    TYPE_LOCATION
}

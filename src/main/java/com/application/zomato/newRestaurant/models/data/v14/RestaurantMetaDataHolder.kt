/*
 * Bundles a restaurant's id, name, rating and bookmark count with its parsed metadata, and
 * Int.MIN_VALUE marks a number not yet set.
 */
package com.application.zomato.newRestaurant.models.data.v14

import java.io.Serializable

class RestaurantMetaDataHolder : Serializable {

    var resId = Int.MIN_VALUE
    var resName: String? = null
    var rating = Int.MIN_VALUE
    var metaData: RestaurantMetaData? = null
    var bookmarkCount = Int.MIN_VALUE

    /**
     * Null when metaData or its location is missing.
     */
    fun getAddress(): String? {
        return metaData?.location?.address
    }
}

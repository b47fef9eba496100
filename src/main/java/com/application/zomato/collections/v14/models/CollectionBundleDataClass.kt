/*
 * Mutable holder for the arguments that open a collection screen, such as ids, location, ad slot
 * data and display options. It is Serializable so it can be passed between components.
 */
package com.application.zomato.collections.v14.models

import com.library.zomato.ordering.location.model.ZomatoLocation
import java.io.Serializable

/**
 * Java serialization fails at write time if any non-null field holds an object that is not itself
 * Serializable.
 */
class CollectionBundleDataClass : Serializable {

    /**
     * Important properties
     */
    var collectionId: String? = null
    var userId: Int? = null
    var cityId: Int? = null
    var location: ZomatoLocation? = null
    var entityString: String? = null
    var adsTrackingSource: String? = null
    var bannerId: Int? = null
    var slotId: Int? = null

    /**
     * Other properties
     */
    var imageUrl: String? = null
    var ucShareHash: String? = null
    var totalRestaurantCount: Int? = null
    // Set default value of 10 if not set explicitly
    var collectionCount: Int = COLLECTION_COUNT_LIMIT

    var type: CollectionType? = null

    /**
     * Other properties
     */
    var collectionName: String? = null
    var collectionSubtext: String? = null
    var isAd: Boolean? = null
    /**
     * Starts as the companion's MORE_INFO text unless a caller overwrites it.
     */
    var moreInfo: String = MORE_INFO
    var showShareButton = true
    var useAsGoldTiles: Boolean? = null

    /**
     * Pass this if we already have deeplink
     */
    var deeplinkQuery: String? = null

    var source: String? = null

    companion object {
        /**
         * The companion values are private, so other code sees them only as the initial values of
         * collectionCount and moreInfo.
         */
        private val COLLECTION_COUNT_LIMIT = 10
        private val MORE_INFO = "CollectionView"
    }
}

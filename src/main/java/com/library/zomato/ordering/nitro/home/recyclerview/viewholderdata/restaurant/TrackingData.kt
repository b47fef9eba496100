/*
 * Bundles two mutable string-keyed maps of tracking values for a restaurant card.
 */
package com.library.zomato.ordering.nitro.home.recyclerview.viewholderdata.restaurant

data class TrackingData(
    var orderSDKHashMap: HashMap<String, Any>,
    var analyticsUtilHashMap: HashMap<String, Any>
)

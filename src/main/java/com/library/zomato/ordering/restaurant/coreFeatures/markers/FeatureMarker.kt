/*
 * Declares an empty interface with no members, so implementing it adds no behaviour.
 */
package com.library.zomato.ordering.restaurant.coreFeatures.markers

interface FeatureMarker

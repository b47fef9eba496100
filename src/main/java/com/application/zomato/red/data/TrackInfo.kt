package com.application.zomato.red.data

import java.io.Serializable

/**
 * Tracking state a restaurant tile carries along with its restaurant (DeeplinkRestaurantCompact
 * creates one per tile; it is serialised with the restaurant).
 */
class TrackInfo : Serializable

/*
 * Marker interface for section items that adds only java.io.Serializable.
 */
package com.library.zomato.ordering.restaurant.data

import java.io.Serializable

interface RestaurantSectionItem : Serializable

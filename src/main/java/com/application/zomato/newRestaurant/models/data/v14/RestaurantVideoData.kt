/*
 * Lets NetworkVideoData serve as a RestaurantSectionItem, adding no fields of its own.
 */
package com.application.zomato.newRestaurant.models.data.v14

import com.library.zomato.ordering.restaurant.data.RestaurantSectionItem
import com.zomato.ui.lib.data.video.NetworkVideoData

class RestaurantVideoData : NetworkVideoData(), RestaurantSectionItem {
}

/*
 * Pairs a non-null title and body text as one list item.
 */
package com.application.zomato.newRestaurant.models.models_v14.rendererdata

import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class RestaurantSectionDescriptionData(val title: String, val text: String) : UniversalRvData

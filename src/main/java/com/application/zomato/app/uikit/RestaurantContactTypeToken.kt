/*
 * Captures RestaurantContactNextPageData, the Type that resolveType returns for
 * "next_page_data_call".
 */
package com.application.zomato.app.uikit

import com.application.zomato.newRestaurant.models.data.v14.RestaurantContactNextPageData
import com.google.gson.reflect.TypeToken

class RestaurantContactTypeToken : TypeToken<RestaurantContactNextPageData?>()

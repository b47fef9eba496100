/*
 * Wraps a RestaurantHomeVHData so that it can sit in a universal recycler-view list.
 */
package com.application.zomato.zomaland.rvdata

import com.library.zomato.ordering.nitro.home.recyclerview.viewholderdata.restaurant.RestaurantHomeVHData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class PopUpResRvData(val data: RestaurantHomeVHData) : UniversalRvData

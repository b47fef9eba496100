/*
 * Maps a response to recycler rows; the in variance lets a converter for a supertype serve its
 * subtypes.
 */
package com.library.zomato.ordering.restaurant.coreFeatures.interfaces

import com.library.zomato.ordering.restaurant.coreFeatures.models.BaseResponseData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

interface ResponseConverter<in ITEM : BaseResponseData> {
    fun convert(item: ITEM): List<UniversalRvData>
}

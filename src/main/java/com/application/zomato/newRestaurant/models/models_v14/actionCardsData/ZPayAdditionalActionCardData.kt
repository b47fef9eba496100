/*
 * Data for ZPay cards: the base fields plus a nullable zpay_data object, parsed when the data type
 * matches ZPay.
 */
package com.application.zomato.newRestaurant.models.models_v14.actionCardsData

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ZPayAdditionalActionCardData(
    @Expose
    @SerializedName("zpay_data")
    val zpayData: ZPayData?
) : BaseAdditionalActionCardData()

/*
 * Pairs a number with a MaskCallType naming whether the call goes to a rider or a restaurant.
 */
package com.library.zomato.ordering.crystalrevolution.data.interactions

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MaskCallAction(@SerializedName("number") @Expose val number: String?, @SerializedName("type") @Expose val maskCallType: MaskCallType?)

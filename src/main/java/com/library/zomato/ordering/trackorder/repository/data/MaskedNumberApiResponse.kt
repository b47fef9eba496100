/*
 * Gson model holding the string read from the masked_number JSON field.
 */
package com.library.zomato.ordering.trackorder.repository.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MaskedNumberApiResponse(
    @Expose
    @SerializedName("masked_number")
    val maskedNumber: String
)

/*
 * Lists payment-selection sources; Gson maps the JSON string to the single constant, and value
 * repeats it.
 */
package com.library.zomato.ordering.crystal.v4.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

enum class NextPageDataSelectPaymentSource(val value: String) {
    @Expose
    @SerializedName("delivery_instructions")
    DELIVERY_INSTRUCTIONS("delivery_instructions")
}

/*
 * Wraps the locations key, parsed as this package's LocationData.
 */
package com.library.zomato.ordering.order.address.v2.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UIData {

    @SerializedName("locations") @Expose var locationData: LocationData? = null
}

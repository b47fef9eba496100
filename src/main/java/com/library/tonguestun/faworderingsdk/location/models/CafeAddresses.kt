package com.library.tonguestun.faworderingsdk.location.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.tonguestun.faworderingsdk.home.models.FwTextData

/**
 * The user's current cafe ("current_cafe" of the user and home responses) with its address lines.
 */
class CafeAddresses(
    city: LocationEntity? = null,
    cafe: LocationEntity? = null,
    building: LocationEntity? = null,
    @Expose @SerializedName("address_1") val address1: FwTextData? = null,
    @Expose @SerializedName("address_2") val address2: FwTextData? = null,
    @Expose @SerializedName("address_3") val address3: FwTextData? = null
) : SimpleLocationData(city, cafe, building)

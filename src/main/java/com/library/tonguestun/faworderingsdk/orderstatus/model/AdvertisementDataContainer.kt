/*
 * Wraps the advertisement list under a data key, as OrderDetails2 receives it through its
 * advertisements field.
 */
package com.library.tonguestun.faworderingsdk.orderstatus.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AdvertisementDataContainer(
    @SerializedName("data")
    @Expose
    val advertisements: ArrayList<Advertisement>? = null
)

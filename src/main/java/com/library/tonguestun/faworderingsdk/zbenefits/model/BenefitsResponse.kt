/*
 * Top-level object Gson builds for both benefits calls, holding the data object.
 */
package com.library.tonguestun.faworderingsdk.zbenefits.model

import com.google.gson.annotations.SerializedName

class BenefitsResponse {

    @SerializedName("data")
    val data: BenefitsData? = null
}

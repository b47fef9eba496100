/*
 * Gson models for the response envelope. Container holds the status and a HyperPureResponse under
 * data, which carries the HyperPureData under hyperpure and the restaurant id.
 */
package com.library.zomato.ordering.restaurant.hyperpure.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.restaurant.coreFeatures.models.BaseResponseData

class HyperPureResponse {
    @Expose
    @SerializedName("hyperpure")
    var data: HyperPureData? = null
    @Expose
    @SerializedName("res_id")
    var resId: String? = ""

    /**
     * The repository reads body.data.data through this wrapper, so a null at either level is
     * reported as a failure rather than a success.
     */
    class Container : BaseResponseData {
        @Expose
        @SerializedName("data")
        var data: HyperPureResponse? = null
        @Expose
        @SerializedName("status")
        var status: String? = ""
    }
}

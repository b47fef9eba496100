/*
 * Gson models for a packaging-quality response. An envelope carries a status string and a data
 * object, whose packagingQuality field leads through PackaginQualityDetailsData to Details and its
 * sections.
 */
package com.library.zomato.ordering.restaurant.coreFeatures.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PackagingQualityResponse : BaseResponseData {
    /**
     * The envelope's data field is of the outer class type, so parsing this type yields the status
     * plus the nested response in one pass.
     */
    class PackagingQualityEnvelope : BaseResponseData {
        @Expose
        @SerializedName("status") private val status: String = ""
        @Expose
        @SerializedName("data") var data: PackagingQualityResponse? = null
            /**
             * The setter is private, so outside code can only read the field; Gson fills it by
             * reflection.
             */
            private set
    }

    @Expose
    @SerializedName("res_id") private val resId: String = ""
    @Expose
    @SerializedName("packagingQuality") var packagingQuality: PackaginQualityDetailsData? = null
        private set
}

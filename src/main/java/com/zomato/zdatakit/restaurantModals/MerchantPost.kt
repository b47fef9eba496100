/*
 * Abstract serializable base for merchant posts that exposes only values derived from its private
 * share data.
 */
package com.zomato.zdatakit.restaurantModals

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

abstract class MerchantPost : Serializable{
    @SerializedName("share_data")
    @Expose
    private var shareData: ShareData? = null

    val showShareUrl: Boolean
        get() = (shareData?.shouldShow ?: 0) != 0

    /**
     * With no share data this yields a single space.
     */
    val shareMessage: String
        get() = (shareData?.text ?: "") +
                " " +
                (shareData?.link ?: "")
}

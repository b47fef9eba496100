/*
 * Describes one saved UPI virtual payment address as a PaymentMethod, filled by Gson from server
 * JSON. Every field has a default, so it can be built with no arguments, and its type is fixed as
 * UPI_COLLECT.
 */
package com.zomato.library.payments.upicollect.DTO.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.payments.paymentmethods.model.data.PaymentMethod
import com.zomato.library.payments.paymentmethods.model.data.PaymentMethodType
import payments.zomato.paymentkit.paymentmethods.model.data.PopupData

import java.io.Serializable

/**
 * The "vpa" key fills name. DescriptionColor is the only val, so it cannot change after
 * construction.
 */
data class ZUPICollect(
        @Expose
        @SerializedName("vpa_id")
        var vpaID: Int = 0,
        @Expose
        @SerializedName("vpa")
        var name: String? = null,
        @Expose
        @SerializedName("subtitle")
        var subtitle: String? = null,
        @Expose
        @SerializedName("subtitle_color")
        var subtitleColor: String? = null,
        @Expose
        @SerializedName("description")
        var description: String? = null,
        @Expose
        @SerializedName("description_color")
        val DescriptionColor: String? = null,
        @Expose
        @SerializedName("status")
        var status: Int = 0,
        @Expose
        @SerializedName("img_url")
        var imageUrl: String? = null,
        @Expose
        @SerializedName("popup_data")
        var popupData: PopupData? = null
) : PaymentMethod, Serializable {
  /**
   * This getter has no backing field, so Gson neither reads nor writes it.
   */
  override val methodType: PaymentMethodType
      get() = PaymentMethodType.UPI_COLLECT
}

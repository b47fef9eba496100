/*
 * Gson-mapped UPI collect entry that joins the payment-method model. JSON keys from vpa_id to
 * popup_data fill mutable properties, each defaulting to 0 or null, and the type always reports
 * UPI_COLLECT. Being Serializable, it can travel in a Bundle, as the add-VPA screen does when it
 * returns a linked entry.
 */
package payments.zomato.paymentkit.upicollect.dto.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

import payments.zomato.paymentkit.paymentmethods.model.data.PaymentMethod
import payments.zomato.paymentkit.paymentmethods.model.data.PaymentMethodType
import payments.zomato.paymentkit.paymentmethods.model.data.PopupData

/**
 * Every parameter has a default, so Kotlin also emits a no-arg constructor, and JSON without a key
 * keeps that default; note the "vpa" key fills name, not a vpa property.
 */
data class ZUPICollect(

    @field:Expose @field:SerializedName("vpa_id") var vpaID: Int = 0,
    @field:Expose @field:SerializedName("vpa") var name: String? = null,
    @field:Expose @field:SerializedName("subtitle") var subtitle: String? = null,
    @field:Expose @field:SerializedName("subtitle_color") var subtitleColor: String? = null,
    @field:Expose @field:SerializedName("description") var description: String? = null,
    @field:Expose @field:SerializedName("description_color") val descriptionColor: String? = null,
    @field:Expose @field:SerializedName("status") var status: Int = 0,
    @field:Expose @field:SerializedName("img_url") var imageUrl: String? = null,
    @field:Expose @field:SerializedName("popup_data") var popupData: PopupData? = null,

    ) : Serializable, PaymentMethod {

    /**
     * Custom getter with no backing field, so it is never serialized and cannot be changed by the
     * JSON.
     */
    override val methodType get() = PaymentMethodType.UPI_COLLECT
}

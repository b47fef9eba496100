/*
 * Models one UPI payment option parsed from JSON, and it reports itself as PaymentMethodType.UPI.
 * Most setters are private, so values come from deserialization; popupData and paymentType stay
 * writable. Several string getters turn null into "". The popup members read popupData to build
 * dialog texts, and they fall back to app string resources or "" when popupData or its fields are
 * null.
 */
package com.zomato.library.payments.paymentmethods.model.data

import android.text.TextUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.payments.R
import payments.zomato.paymentkit.paymentmethods.model.data.PopupData
import java.io.Serializable

class ZUpi : PaymentMethod, Serializable {
    @SerializedName(value = "upi_id")
    @Expose
    var upiId: Int = 0
        private set
    @SerializedName(value = "visible")
    @Expose
    var visible: Int = 0
        private set
    @SerializedName(value = "status")
    @Expose
    var status: Int = 0
        private set
    @SerializedName(value = "display_name")
    @Expose
    var displayName: String? = null
        private set
    @SerializedName(value = "image_url")
    @Expose
    var imageUrl: String? = ""
        get() = field ?: ""
        private set
    @SerializedName(value = "popup_data")
    @Expose
    var popupData: PopupData? = null
    @SerializedName(value = "user_preferred")
    @Expose
    var userPreferred: Int = 0
        private set
    @SerializedName(value = "vault")
    @Expose
    var vault: String? = null
        private set
    @SerializedName(value = "description")
    @Expose
    var description: String? = null
        get() = field ?: ""
        private set
    @SerializedName(value = "description_color")
    @Expose
    var descriptionColor: String? = null
        get() = field ?: ""
        private set
    @SerializedName(value = "subtitle")
    @Expose
    var subtitle: String? = null
        get() = field ?: ""
        private set
    @SerializedName(value = "subtitle_color")
    @Expose
    var subtitleColor: String? = null
        get() = field ?: ""
        private set
    @SerializedName(value = "android_package")
    @Expose
    var androidPackage: String? = null
        private set
    /**
     * Has no Gson annotations, and callers can write it.
     */
    var paymentType: String = ""

    override val methodType: PaymentMethodType
        get() = PaymentMethodType.UPI

    /**
     * Returns the popup message followed by a space and a newline. For example, "Pay now" gives
     * "Pay now \n". A null popup, or a null or empty message, gives "".
     */
    fun getDialogText(): String {
        var text = ""
        if (popupData != null) {
            text = if (!TextUtils.isEmpty(popupData?.message)) {
                popupData?.message as String + " \n"
            } else {
                ""
            }
        }
        return text
    }

    /**
     * Uses the popup's continueTitle when it is non-null, otherwise the app's ok string. An empty
     * continueTitle is still returned as it is.
     */
    val positivePopupText: String
        get() = if (popupData != null) {
            if (popupData!!.continueTitle != null) {
                popupData!!.continueTitle!!
            } else {
                ResourceUtils.getString(R.string.ok)
            }
        } else {
            ResourceUtils.getString(R.string.ok)
        }

    /**
     * Follows the same rule as positivePopupText but uses closeTitle, falling back to the app's
     * cancel string.
     */
    val negativePopupText: String
        get() = if (popupData != null) {
            if (popupData!!.closeTitle != null) {
                popupData!!.closeTitle!!
            } else {
                ResourceUtils.getString(R.string.cancel)
            }
        } else {
            ResourceUtils.getString(R.string.cancel)
        }

    /**
     * Returns the popup title, or "" when the popup or its title is null.
     */
    val popUpTitle: String
        get() = if (popupData != null) {
            if (popupData!!.title != null) {
                popupData!!.title!!
            } else {
                ""
            }
        } else {
            ""
        }
}

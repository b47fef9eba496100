/*
 * Describes one UPI option as Gson reads it, and reports itself as PaymentMethodType.UPI. The
 * flags status, visible and userPreferred, along with upiId, are plain Ints that default to 0. The
 * five text getters for subtitle, colors, description and imageUrl return an empty string in place
 * of null.
 */
package payments.zomato.paymentkit.paymentmethods.model.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ZUpi : Serializable, PaymentMethod {
    @Expose
    @SerializedName("vault")
    val vault: String? = null

    @Expose
    @SerializedName("upi_id")
    val upiId = 0

    @Expose
    @SerializedName("android_package")
    val androidPackage: String? = null

    @Expose
    @SerializedName("display_name")
    val displayName: String? = null

    @Expose
    @SerializedName("status")
    val status = 0

    @Expose
    @SerializedName("visible")
    val visible = 0

    @Expose
    @SerializedName("user_preferred")
    val userPreferred = 0

    @Expose
    @SerializedName("subtitle")
    val subtitle: String? = null
        get() = field ?: ""

    @Expose
    @SerializedName("subtitle_color")
    val subtitleColor: String? = null
        get() = field ?: ""

    @Expose
    @SerializedName("description")
    val description: String? = null
        get() = field ?: ""

    @Expose
    @SerializedName("description_color")
    val descriptionColor: String? = null
        get() = field ?: ""

    /**
     * This field starts as an empty string, but Gson can still write null into the backing field,
     * and the getter turns that back into an empty string.
     */
    @Expose
    @SerializedName("image_url")
    val imageUrl: String? = ""
        get() = field ?: ""

    @Expose
    @SerializedName("popup_data")
    var popupData: PopupData? = null
    var paymentType = ""
    override val methodType: PaymentMethodType
        get() = PaymentMethodType.UPI
}

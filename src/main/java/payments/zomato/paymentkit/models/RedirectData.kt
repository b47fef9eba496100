/*
 * Holds the redirect fields read by Gson: both URLs may be null, and activateZoomedOutView is a
 * plain Boolean.
 */
package payments.zomato.paymentkit.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RedirectData(
    @Expose @SerializedName("checkout_url") val checkoutUrl: String?,
    @Expose @SerializedName("response_url") val responseUrl: String?,
    @Expose @SerializedName("activate_zoomed_out_view") val activateZoomedOutView: Boolean,
)

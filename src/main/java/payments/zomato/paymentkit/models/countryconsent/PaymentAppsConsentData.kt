/*
 * Consent state for payment apps: a numeric consent status that defaults to 0, plus optional
 * pop-up and plain message texts.
 */
package payments.zomato.paymentkit.models.countryconsent

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PaymentAppsConsentData(
    @Expose
    @SerializedName("consent_status")
    val consentStatus: Int = 0,

    @Expose
    @SerializedName("pop_up_message")
    val popUpMessage: String?,

    @Expose
    @SerializedName("message")
    val message: String?
)

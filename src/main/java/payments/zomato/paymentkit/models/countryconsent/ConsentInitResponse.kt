/*
 * Gson-mapped reply to a consent init call holding a status, country details and payment apps
 * consent data; only the last is readable outside.
 */
package payments.zomato.paymentkit.models.countryconsent

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ConsentInitResponse(
    @Expose
    @SerializedName("status")
    private val status: String?,
    @Expose
    @SerializedName("country_data")
    private val countryData: CountryData?,
    @Expose
    @SerializedName("payment_apps_consent_data")
    val paymentAppsConsentData: PaymentAppsConsentData?
)

/*
 * Country details parsed by Gson from snake_case JSON keys. Only the ISD code and flag are
 * readable outside the class; the id, name and alpha codes stay private.
 */
package payments.zomato.paymentkit.models.countryconsent

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CountryData(
    @Expose
    @SerializedName("country_id")
    private val countryId: String?,

    @Expose
    @SerializedName("country_name_en")
    private val countryNameEn: String?,

    @Expose
    @SerializedName("country_alpha2_code")
    private val countryAlpha2Code: String?,

    @Expose
    @SerializedName("country_alpha3_code")
    private val countryAlpha3Code: String?,

    @Expose
    @SerializedName("country_isd_code")
    val countryIsdCode: String?,

    @Expose
    @SerializedName("country_flag")
    val countryFlag: String?

) {
    /**
     * Wrapper for JSON whose country object sits under a top-level "response" key; response is
     * nullable, so callers must handle null.
     */
    class CountryDataContainer(
        @Expose
        @SerializedName("response")
        val response: CountryData?

    )

}

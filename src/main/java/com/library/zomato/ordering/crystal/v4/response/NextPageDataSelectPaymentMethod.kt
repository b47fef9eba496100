/*
 * Carries the inputs for a payment-method selection step, parsed from JSON by Gson: amount with
 * its display text, country, restaurant, service type, tab, ISD code, extra parameters as one
 * string, and a source.
 */
package com.library.zomato.ordering.crystal.v4.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.action.ActionData

class NextPageDataSelectPaymentMethod : ActionData {
    @SerializedName("amount")
    @Expose
    var amount: Double? = null

    @SerializedName("country_id")
    @Expose
    var countryId: Int? = null

    @SerializedName("display_amount")
    @Expose
    var displayAmount: String? = null

    @SerializedName("res_id")
    @Expose
    val resId: Int? = null

    @SerializedName("service_type")
    @Expose
    var serviceType: String? = null

    @SerializedName("tab_id")
    @Expose
    val tabId: String? = null

    @SerializedName("additional_params")
    @Expose
    var additionalParams: String? = null

    @SerializedName("isd_code")
    @Expose
    var isdCode: String? = null

    /**
     * Gson yields null here when the JSON source string matches no enum constant.
     */
    @SerializedName("source")
    @Expose
    val source: NextPageDataSelectPaymentSource? = null
}

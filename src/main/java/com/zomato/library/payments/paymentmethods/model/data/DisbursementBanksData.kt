/*
 * Parses a disbursement bank list response. The nested class handles the outer JSON "response"
 * wrapper around it.
 */
package com.zomato.library.payments.paymentmethods.model.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class DisbursementBanksData {
    @SerializedName("status")
    @Expose
    private var status: String? = ""

    /**
     * True only when status is exactly "success". Other casing or null gives false.
     */
    val isSuccess: Boolean
        get() = "success" == status

    /**
     * When ListUtils.isEmpty reports the list empty, the getter returns a new empty ArrayList
     * instead of the stored value.
     */
    @SerializedName("disbursement_banks")
    @Expose
    var disbursementBanks: List<DisbursementBank?>? = null
        get() = if (com.zomato.commons.helpers.ListUtils.isEmpty(field)) ArrayList<DisbursementBank?>() else field
        private set

    class DisbursementBanksEnvelope {
        @SerializedName("response")
        @Expose
        var response: DisbursementBanksData? = null
            private set
    }
}

/*
 * Holds an order's money figures as strings: base price, total tax, grand total and refund.
 */
package com.library.tonguestun.faworderingsdk.orderstatus.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OrderTotals {

        @SerializedName("base_price")
        @Expose
        var basePrice: String? = null

        @SerializedName("total_tax")
        @Expose
        var totalTax: String? = null

        /**
         * No field here is derived from the others; each one holds what the response sent.
         */
        @SerializedName("grand_total")
        @Expose
        var grandTotal: String? = null

        @SerializedName("refund")
        @Expose
        var refund: String? = null

}

/*
 * Holds a reason id and a refund id, serialized as "reason_id" and "refund_id"; both default to
 * null.
 */
package com.application.zomato.red.screens.cancelmembership.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CancelReasonRequest(
    @SerializedName("reason_id") @Expose val reasonId: String? = null,
    @SerializedName("refund_id") @Expose val refundId: String? = null
)

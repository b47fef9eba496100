/*
 * Names one bank by name and code as read from JSON. Both getters return "" when the stored value
 * is null or empty.
 */
package com.zomato.library.payments.paymentmethods.model.data

import android.text.TextUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DisbursementBank {
    @SerializedName("name")
    @Expose
    var name: String? = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
        private set

    @SerializedName("code")
    @Expose
    var code: String? = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
        private set

}

/*
 * Holds one bank account record read from JSON through Gson, and it can be serialized with
 * java.io. All setters are private, so values come from deserialization. The string getters turn
 * null or empty into an empty string, so callers get "" instead of null.
 */
package com.zomato.library.payments.paymentmethods.model.data

import android.text.TextUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BankAccountDetail : Serializable {
    @SerializedName(value = "bank_id")
    @Expose
    var bankId: Int = 0
        private set
    @SerializedName(value = "status")
    @Expose
    var status: Int = 0
        private set
    /**
     * TextUtils.isEmpty treats null and "" alike. A missing key and an empty value both read back
     * as "", and the same holds for the string fields below.
     */
    @SerializedName(value = "bank_account_id")
    @Expose
    var bankAccountId: String? = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
        private set
    @SerializedName(value = "account_no")
    @Expose
    var accountNo: String? = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
        private set
    @SerializedName(value = "account_name")
    @Expose
    var accountName: String? = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
        private set
    @SerializedName(value = "bank_code")
    @Expose
    var bankCode: String? = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
        private set
    @SerializedName(value = "img_url")
    @Expose
    var imageUrl: String? = ""
        get() = if (TextUtils.isEmpty(field)) "" else field
        private set
}

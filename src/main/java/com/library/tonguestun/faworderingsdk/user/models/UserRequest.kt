/*
 * Body that UserService posts to users/update: the current screen plus an optional QR code,
 * Location and form fields. formFields goes out under the key fields and reuses the refer-company
 * field type through a local alias.
 */
package com.library.tonguestun.faworderingsdk.user.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.tonguestun.faworderingsdk.refercompany.persistence.RequestBodyFieldData as ReferCompanyRequestField

class UserRequest(
    @SerializedName("current_screen")
    @Expose
    private val currentScreen: String?,

    @SerializedName("qr_code")
    @Expose
    private val qrCode: String? = null,

    @SerializedName("location")
    @Expose
    private val location: Location? = null,

    @SerializedName("fields")
    @Expose
    private val formFields: ArrayList<ReferCompanyRequestField>? = null

)

/*
 * Gson model for a VAT number field; all four properties are nullable, so a key missing from the
 * JSON leaves its value null instead of failing.
 */
package com.application.zomato.red.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class VatNumberModel(
    @Expose
    @SerializedName("title")
    val title: String?,
    @Expose
    @SerializedName("is_mandatory")
    val isMandatory: Boolean?,
    @Expose
    @SerializedName("error_message")
    val errorMessage: String?,
    @Expose
    @SerializedName("show_vat_number")
    val shouldShowVat: Boolean?
)

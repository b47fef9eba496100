/*
 * Gson model for the info metadata that the repository parses from the stored user-state JSON
 * string. The view model reads only its form section, using the subtitle and the fields to build
 * the screen.
 */
package com.library.tonguestun.faworderingsdk.pendingInfo.models

import com.google.gson.annotations.SerializedName
import com.library.tonguestun.faworderingsdk.refercompany.persistence.ReferCompanyFormSection

data class InfoMetaDataResponse(

    @SerializedName("info_icon_type") val infoIconType: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("actions") val action: List<ButtonData>? = null,
    @SerializedName("benefits") val benefits: ArrayList<Benefit>? = null,
    @SerializedName("form") val form: ReferCompanyFormSection? = null

)

/*
 * Gson-mapped action payload carrying an optional service type and postback parameters, both null
 * when absent from the JSON.
 */
package com.library.zomato.ordering.newpromos

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.action.ActionData

data class OpenPromoPageData(
    @SerializedName("service_type")
    @Expose
    val serviceType: String? = null,

    @SerializedName("postback_params")
    @Expose
    val postbackParams: String? = null
) : ActionData

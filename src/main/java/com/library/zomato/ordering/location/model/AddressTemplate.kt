/*
 * Gson-mapped address form template: an optional id plus a list of Field entries, both left null
 * when absent from JSON.
 */
package com.library.zomato.ordering.location.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AddressTemplate(
        @Expose
        @SerializedName("id")
        val id: Int? = null,

        @Expose
        @SerializedName("fields")
        val fields: ArrayList<Field>? = null
) : Serializable

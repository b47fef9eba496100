/*
 * One Gson-mapped entry of an address template: id and type strings plus a nullable TextField and
 * LocationTag. The JSON key "location_tags" fills the single property locationTag.
 */
package com.library.zomato.ordering.location.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Field(
        @Expose
        @SerializedName("id")
        val id: String? = null,

        @Expose
        @SerializedName("type")
        val type: String? = null,

        @Expose
        @SerializedName("textfield")
        val textfield: TextField? = null,

        @Expose
        @SerializedName("location_tags")
        val locationTag: LocationTag? = null
) : Serializable

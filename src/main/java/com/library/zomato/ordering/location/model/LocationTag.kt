/*
 * Gson-mapped tag picker for an address field: TextData title and error text, and a nullable
 * isOptional flag. The Tag list is read from the JSON key "tags" into options.
 */
package com.library.zomato.ordering.location.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.text.TextData
import java.io.Serializable

data class LocationTag(
        @Expose
        @SerializedName("title")
        val title: TextData? = null,

        @Expose
        @SerializedName("is_optional")
        val isOptional: Boolean? = null,

        @Expose
        @SerializedName("error_text")
        val errorText: TextData? = null,

        @Expose
        @SerializedName("tags")
        val options: ArrayList<Tag>? = null
) : Serializable

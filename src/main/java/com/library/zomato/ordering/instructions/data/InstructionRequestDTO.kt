/*
 * An id and value pair that Gson maps to the JSON keys "id" and "value"; value stays mutable.
 */
package com.library.zomato.ordering.instructions.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class InstructionRequestDTO(
        @Expose @SerializedName("id") val id: String? = null,
        @Expose @SerializedName("value")  var value: String? = null
) : Serializable

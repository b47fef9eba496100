/*
 * Holds one search API entry: its type string, read from the "type" key, and a data payload whose
 * class APIDataDeserialiser picks from that type.
 */
package com.library.zomato.ordering.searchv14.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@JsonAdapter(APIDataDeserialiser::class)
data class APIData(
    @SerializedName(APIData.TYPE) @Expose val apiType: String? = null,
    val data: Any? = null
) : Serializable
{
    companion object {
        const val TYPE = "type"
    }
}

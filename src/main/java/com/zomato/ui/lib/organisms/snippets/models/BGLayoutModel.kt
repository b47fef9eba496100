/*
 * Gson reads this model through BGLayoutDeserializer via @JsonAdapter, so bgLayoutData ends up a
 * BGLayoutType1Data, BGLayoutType2Data, BGLayoutType3Data or null.
 */
package com.zomato.ui.lib.organisms.snippets.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(BGLayoutDeserializer::class)
data class BGLayoutModel(
        @SerializedName("type")
        @Expose
        val bgLayoutData: Any? = null
){
    companion object {
    }
}

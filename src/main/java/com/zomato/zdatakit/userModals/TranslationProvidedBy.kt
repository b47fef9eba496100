/*
 * Serializable Gson model naming the translation provider; the JSON "translated_by_icon" key maps
 * to providerImageUrl.
 */
package com.zomato.zdatakit.userModals

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TranslationProvidedBy(
        @SerializedName("provider") @Expose val provider: String?,
        @SerializedName("translated_by_icon") @Expose val providerImageUrl: String?
) : Serializable

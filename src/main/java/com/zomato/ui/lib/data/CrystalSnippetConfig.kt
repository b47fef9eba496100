/*
 * Gson-mapped settings for a snippet: an identifier, a hide flag that defaults to false in Kotlin
 * construction, and optional top and bottom separators.
 */
package com.zomato.ui.lib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CrystalSnippetConfig(
        @SerializedName("identifier") @Expose val identifier: String?,
        @SerializedName("should_hide") @Expose var shouldHide: Boolean? = false,
        @SerializedName("top_separator") @Expose val topSeparator: CrystalSeparator?,
        @SerializedName("bottom_separator") @Expose val bottomSeparator: CrystalSeparator?
) : Serializable

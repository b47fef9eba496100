/*
 * Wraps a separator type under the JSON key "type"; the type may be null.
 */
package com.zomato.ui.lib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CrystalSeparator(
        @SerializedName("type") @Expose val crystalSeparatorType: CrystalSeparatorType?
) : Serializable

/*
 * Describes a dialog button by type, deeplink and text, all defaulting to null; it is
 * Serializable.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DialogActionItem(
    @Expose
    @SerializedName("type")
    val type: String? = null,
    @Expose
    @SerializedName("deeplink")
    val deeplink: String? = null,
    @Expose
    @SerializedName("text")
    val text: String? = null
) : Serializable {

    /**
     * A null or blank type, or "DEFAULT" in any casing, counts as default; for example "default"
     * gives true and "CUSTOM" gives false.
     */
    fun isDefaultAction(): Boolean {
        return type.isNullOrBlank() || type.equals("DEFAULT", ignoreCase = true)
    }
}

/*
 * Describes a profile tab parsed from JSON and keeps the raw id string private behind a typed
 * accessor.
 */
package com.application.zomato.data

import com.application.zomato.user.profile.tabs.TabType
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class UserPageTab(
    @SerializedName("title") @Expose val title: String,
    @SerializedName("id") @Expose private val rawId: String): Serializable {

    /**
     * Recomputed on each read, and valueOf needs the exact enum name, so an unknown or differently
     * cased id yields TabType.INVALID.
     */
    val id: TabType get() {
        return try {
            TabType.valueOf(rawId)
        } catch (e: IllegalArgumentException) {
            TabType.INVALID
        }
    }
}

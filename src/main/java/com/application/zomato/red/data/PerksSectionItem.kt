package com.application.zomato.red.data

import com.application.zomato.red.screens.search.recyclerview.SearchRecyclerItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Locale

/**
 * Recycler item for a perks entry; the raw "type" string is kept private and read through
 * getPerksSectionName.
 */
class PerksSectionItem: SearchRecyclerItem {

    @SerializedName("title")
    @Expose
    val title: String? = null

    @SerializedName("subtitle")
    @Expose
    val subtitle: String? = null

    @SerializedName("type")
    @Expose
    private val type: String? = null

    @SerializedName("url")
    @Expose
    val url: String? = null

    override fun getType(): Int {
        // Fixed view type for the recycler adapter; it must not clash with the other
        // SearchRecyclerItem types.
        return 108
    }

    /**
     * Common Enum for type-parsing
     */
    enum class Type(val type: String) {
        /**
         * Constant names must equal the upper-cased server strings, because parseType matches them
         * through valueOf.
         */
        VIDEO("video"),
        IMAGE("image");

    }

    /**
     * Getter for PerksSectionName
     */
    fun getPerksSectionName(): String? {
        return type
    }

    companion object PerksSectionItemCompanion {

        /**
         * Returns the matching [Type], or null if the string is null or unknown.
         */
        fun parseType(typeString: String?): Type? {
            var returnType: Type? = null
            try {
                if (typeString != null) {
                    // Upper-casing makes the match case-insensitive, so "Video" and "VIDEO" both
                    // give VIDEO; the root locale keeps "i" as "I" whatever the device language.
                    returnType = Type.valueOf(typeString.toUpperCase(Locale.ROOT))
                }
            } catch (e: IllegalArgumentException) {
                //do nothing
            }

            // Null for a null input or for any string with no matching constant, such as "gif".
            return returnType

        }
    }
}

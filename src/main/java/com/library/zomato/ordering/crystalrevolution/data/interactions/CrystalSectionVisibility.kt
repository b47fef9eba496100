/*
 * Describes one section by identifier: whether to hide it and whether that choice is cached
 * locally.
 */
package com.library.zomato.ordering.crystalrevolution.data.interactions

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The false default for shouldCacheVisibility applies when Kotlin code calls this constructor
 * without that argument.
 */
data class CrystalSectionVisibility (

        @Expose
        @SerializedName("identifier")
        val identifier: String?,

        @Expose
        @SerializedName("should_hide")
        val shouldHide: Boolean?,

        @Expose
        @SerializedName("should_cache_visibility_locally")
        val shouldCacheVisibility: Boolean? = false

)

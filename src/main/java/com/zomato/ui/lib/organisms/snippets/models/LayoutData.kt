/*
 * Serializable description of how a snippet section is laid out, read from JSON: snippet and
 * layout type names, an item cap, a section count and an auto-scroll flag.
 */
package com.zomato.ui.lib.organisms.snippets.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LayoutData(
        @SerializedName("snippet_type")
        @Expose
        val snippetType: String?,
        @SerializedName("layout_type")
        @Expose
        val layoutType: String?,
        @SerializedName("max_items")
        @Expose
        val maxItems: Int?,
        @SerializedName("section_count")
        @Expose
        val sectionCount: Int?,
        @SerializedName("should_auto_scroll")
        @Expose
        val shouldAutoScroll: Boolean?
) : Serializable {
        /**
         * Copy constructor that builds a new instance with the same five values; the values
         * themselves are shared, not cloned.
         */
        constructor(layoutData: LayoutData) : this(layoutData.snippetType, layoutData.layoutType, layoutData.maxItems, layoutData.sectionCount, layoutData.shouldAutoScroll)
}

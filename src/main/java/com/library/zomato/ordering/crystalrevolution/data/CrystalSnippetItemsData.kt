/*
 * Describes one snippet of the crystal screen: its type, layout config, snippet config, id and a
 * payload of any class.
 */
package com.library.zomato.ordering.crystalrevolution.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.crystalrevolution.util.CrystalJsonDeserializer
import com.zomato.ui.lib.data.CrystalSnippetConfig
import com.zomato.ui.lib.organisms.snippets.models.LayoutData
import java.io.Serializable

/**
 * Gson hands this class to CrystalJsonDeserializer rather than filling fields by reflection, so
 * the keys below are read through that adapter; snippetData has no annotation and is typed Any?
 * because its content depends on how the adapter builds the object.
 */
@JsonAdapter(CrystalJsonDeserializer::class)
open class CrystalSnippetItemsData(
        @Expose @SerializedName(TYPE_KEY) val type: String?,
        @Expose @SerializedName(LAYOUT_CONFIG_KEY) val layoutConfig: LayoutData?,
        @Expose @SerializedName(SNIPPET_CONFIG_KEY) val snippetConfig: CrystalSnippetConfig?,
        @Expose @SerializedName(ID) val id: String?,
        val snippetData: Any?
): Serializable {
    /**
     * The key strings are compile-time constants, so the annotations and any manual JSON reading
     * share one spelling.
     */
    companion object {
        const val TYPE_KEY = "type"
        const val LAYOUT_CONFIG_KEY = "layout_config"
        const val SNIPPET_CONFIG_KEY = "snippet_config"
        const val ID = "id"
    }
}

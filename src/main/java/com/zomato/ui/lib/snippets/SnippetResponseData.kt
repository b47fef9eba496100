/*
 * Wraps one snippet from a response: its layout config, its snippet config and its data, each
 * named by a companion key constant. Gson is sent to SnippetJsonDeserializer for this type, and
 * snippetData is typed Any so that it can hold whatever class is parsed for it.
 */
package com.zomato.ui.lib.snippets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.CrystalSnippetConfig
import com.zomato.ui.lib.organisms.snippets.models.LayoutData
import com.zomato.ui.lib.utils.SnippetJsonDeserializer
import java.io.Serializable

@JsonAdapter(SnippetJsonDeserializer::class)
open class SnippetResponseData(
    @SerializedName(LAYOUT_DATA_KEY)
    @Expose
    val layoutData: LayoutData?,

    @SerializedName(SNIPPET_CONFIG_DATA_KEY)
    @Expose
    val snippetConfig: CrystalSnippetConfig?,

    @SerializedName(DATA_KEY)
    @Expose
    val snippetData: Any?) : Serializable {

    companion object {

        const val DATA_KEY = "data"

        const val LAYOUT_DATA_KEY = "layout_config"

        const val SNIPPET_CONFIG_DATA_KEY = "snippet_config"
    }
}

/*
 * Pairs a snippet's layout config with its parsed body. @JsonAdapter sends every Gson read of this
 * type through SnippetJsonDeserializerVideo, which fills snippetData with an object whose class
 * depends on the layout's snippet type.
 */
package com.zomato.ui.lib.data.video.timeDependant

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.organisms.snippets.models.LayoutData
import java.io.Serializable

@JsonAdapter(SnippetJsonDeserializerVideo::class)
public open class VideoSnippetResponseDataWrapper
    (
    @field:Expose @SerializedName(LAYOUT_DATA_KEY)
    public val layoutData: LayoutData?,
    @field:Expose @SerializedName(DATA_KEY)
    public val snippetData: Any?
) : Serializable{
    public companion object {
        public const val LAYOUT_DATA_KEY : String = "layout_config"
        public const val DATA_KEY : String = "data"
    }
}

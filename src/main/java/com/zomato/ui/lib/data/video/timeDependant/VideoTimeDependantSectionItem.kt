/*
 * Base class for section items, carrying the type and meta keys. @JsonAdapter makes Gson read any
 * field of this type through VideoTimeDependantSectionItemDeserializer, which picks a subclass
 * based on type.
 */
package com.zomato.ui.lib.data.video.timeDependant

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@JsonAdapter(VideoTimeDependantSectionItemDeserializer::class)
public open class VideoTimeDependantSectionItem : Serializable {
    @Expose
    @SerializedName(VideoTimeDependantSection.TYPE)
    public val type: String? = null

    @Expose
    @SerializedName(VideoTimeDependantSection.META)
    public val meta: VideoTimeDependantSectionItemMetaData? = null
}

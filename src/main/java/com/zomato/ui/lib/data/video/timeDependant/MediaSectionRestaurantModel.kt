/*
 * Section item for type SIMILAR_RES_LIST. Its data object is parsed through the wrapper's own
 * snippet deserializer.
 */
package com.zomato.ui.lib.data.video.timeDependant

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MediaSectionRestaurantModel : VideoTimeDependantSectionItem() {
    @SerializedName("data")
    @Expose
    val data: VideoSnippetResponseDataWrapper? = null
}

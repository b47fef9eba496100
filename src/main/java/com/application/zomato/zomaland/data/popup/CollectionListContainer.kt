/*
 * Titled group of popup items, read from the object under the collections key of
 * ResCollectionResponse.
 */
package com.application.zomato.zomaland.data.popup

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CollectionListContainer {
    @SerializedName("title")
    @Expose
    val title: String? = null

    @SerializedName("collections")
    @Expose
    val collections: List<PopupItem>? = null
}

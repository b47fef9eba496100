package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An image the server sends with its url and, where given, its size in dp.
 */
class ImageObject : Serializable {
    @Expose
    @SerializedName("url")
    var url: String? = null

    /**
     * Height and width stay null when the server leaves them out, so check them before sizing.
     */
    @Expose
    @SerializedName("height")
    var height: Int? = null

    @Expose
    @SerializedName("width")
    var width: Int? = null
}

/*
 * Holds an image row with a separator value that Gson reads from "top_separator".
 */
package com.library.zomato.ordering.postorder.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.crystalrevolution.util.ActionMarker
import com.library.zomato.ordering.data.ImageObject
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * A plain class rather than a data class, so it gets no generated equals or copy. It implements
 * ActionMarker as well as UniversalRvData.
 */
class PostOrderImageData(
    @SerializedName("top_separator")
    @Expose
    val topSeparator: Int = 0,
    @SerializedName("image")
    @Expose
    val imageObject: ImageObject?
) : PostOrderBaseData(), ActionMarker, UniversalRvData

package com.application.zomato.user.feed.data.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.android.mvvm.adapter.RvItem
import java.io.Serializable

/**
 * Header payload of a trending post: an image and a title, shown as its own row (view type 1036).
 */
class PostHeaderWithImageSection : Serializable, RvItem {
    @Expose
    @SerializedName("image")
    var image: String? = null

    @Expose
    @SerializedName("title")
    var title: String? = null

    /**
     * 1036 must not be reused by another RvItem in the same adapter, or its rows bind with the
     * wrong view.
     */
    override fun getType(): Int = 1036
}

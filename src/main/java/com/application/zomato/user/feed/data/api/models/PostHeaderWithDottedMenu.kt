/*
 * Gson model for the actor header of a post: an image, a title and subtitle, and the actions
 * offered in its menu.
 */
package com.application.zomato.user.feed.data.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PostHeaderWithDottedMenu : Serializable {
    @Expose
    @SerializedName("image")
    var image: String? = null

    @Expose
    @SerializedName("title")
    var title: String? = null

    @Expose
    @SerializedName("subtitle")
    var subtitle: String? = null

    /**
     * Each entry's id decides its PostAction type, icon and label. The list is null when the key
     * is absent.
     */
    @Expose
    @SerializedName("actions")
    var actions: ArrayList<PostAction>? = null
}

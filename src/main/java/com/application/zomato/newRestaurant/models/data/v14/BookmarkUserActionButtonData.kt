/*
 * Bookmark button model that adds state, a badge and a count to the inherited button fields.
 */
package com.application.zomato.newRestaurant.models.data.v14

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BookmarkUserActionButtonData: BaseUserActionButtonData() {
    @Expose
    @SerializedName("bookmarked")
    var bookmarked: Boolean? = false

    @Expose
    @SerializedName("badge")
    var badge: String? = null

    /**
     * Gson overwrites only the keys it finds, so count stays Int.MIN_VALUE when the JSON lacks it.
     */
    @Expose
    @SerializedName("count")
    var count: Int? = Int.MIN_VALUE
}

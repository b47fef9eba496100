package com.zomato.library.mediakit.reviews.api.model

import com.zomato.zdatakit.restaurantModals.ReviewTag
import java.io.Serializable

/**
 * A review tag usable as a review section item
 * @see [ReviewTag]
 * */
class ReviewTagItemData : ReviewTag, ReviewItem, Serializable {

    /**
     * No-arg constructor lets Gson create the object before setting fields.
     */
    constructor() : super()
    /**
     * Any argument may be null and is passed straight to the setters.
     */
    constructor(tagId: Int?, text: String?, postKey: String?) : this() {
        this.tagId = tagId
        this.text = text
        this.postKey = postKey
    }
}

package com.application.zomato.review.display.model

import com.zomato.zdatakit.restaurantModals.ReviewTag

// ReviewTag copy used by the review tag search
class SearchableTag : ReviewTag {

    constructor() : super()

    /**
     * Copies only tagId, text, clickAction and postKey; any other ReviewTag fields keep their
     * defaults.
     */
    constructor(tag: ReviewTag) : this() {
        this.tagId = tag.tagId
        this.text = tag.text
        this.clickAction = tag.clickAction
        this.postKey = tag.postKey
    }
}

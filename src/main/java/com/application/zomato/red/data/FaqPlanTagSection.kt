package com.application.zomato.red.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * FAQ plan section holding a list of tags.
 */
class FaqPlanTagSection : BaseFaqPlanSection() {
    /**
     * Tags come from the JSON "items" key and stay null when the key is missing; they cannot be
     * set from outside.
     */
    @SerializedName("items")
    @Expose
    var items: List<FaqTagData>? = null
        private set
}

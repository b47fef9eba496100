/*
 * One category of support topics from the topics reply, holding the category name and its
 * SupportTopic list, both filled by Gson.
 */
package com.library.tonguestun.faworderingsdk.support.helper.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TopicGroup {
    @Expose
    @SerializedName("topics")
    var topics: ArrayList<SupportTopic>? = null
        private set

    @Expose
    @SerializedName("category")
    var category: String? = null
        private set
}

/*
 * Top level of the topics reply: Gson fills data with the list of TopicGroup entries under the
 * data key.
 */
package com.library.tonguestun.faworderingsdk.support.helper.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TopicsResponse {
    @Expose
    @SerializedName("data")
    var data: ArrayList<TopicGroup>? = null
        private set
}

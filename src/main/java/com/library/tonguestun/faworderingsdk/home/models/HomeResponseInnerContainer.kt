/*
 * One typed home section: a type string and an untyped data payload. The JsonAdapter annotation
 * routes its JSON parsing through HomeSnippetJsonDeserializer instead of Gson's reflective
 * default.
 */
package com.library.tonguestun.faworderingsdk.home.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.library.tonguestun.faworderingsdk.home.repo.HomeSnippetJsonDeserializer
import java.io.Serializable

@JsonAdapter(HomeSnippetJsonDeserializer::class)
open class HomeResponseInnerContainer(
    @Expose @SerializedName(TYPE_KEY) val type: String?,
    @Expose @SerializedName(DATA_KEY) val data: Any?,
) : Serializable {

    /**
     * Key constants reused as the two fields' serialized names.
     */
    companion object {
        const val DATA_KEY = "data"
        const val TYPE_KEY = "type"
    }
}

/*
 * Wraps the list of tags that Gson reads from the "tags" key.
 */
package com.library.zomato.ordering.postorder.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * tagsList is null when the key is absent, which differs from an empty list.
 */
data class PostOrderTagsData(
    @SerializedName("tags")
    @Expose
    val tagsList: List<PostOrderTagItem>?
) : PostOrderBaseData(), UniversalRvData

/*
 * Pairs a layout type string with the row data built for it.
 */
package com.library.zomato.ordering.postorder.data

import com.google.gson.annotations.JsonAdapter
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

@JsonAdapter(PostOrderDeserializer::class)
data class PostOrderResultData(
    val layoutType: String?,
    val layoutData: UniversalRvData?
)

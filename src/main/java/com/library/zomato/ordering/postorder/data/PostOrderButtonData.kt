/*
 * Button row for a universal recycler list: a title plus the "next_page_api" string, both nullable
 * and mapped by Gson.
 */
package com.library.zomato.ordering.postorder.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

data class PostOrderButtonData(@Expose @SerializedName("title") val title: TextData?,
                               @Expose @SerializedName("next_page_api") val nextPageApi: String?): UniversalRvData

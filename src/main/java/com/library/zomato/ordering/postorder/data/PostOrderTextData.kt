/*
 * Holds a title and subtitle, both parsed by Gson and nullable, as one post-order list item.
 */
package com.library.zomato.ordering.postorder.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

data class PostOrderTextData(@Expose @SerializedName("title") val title : TextData?,
                             @Expose @SerializedName("subtitle") val subtitle: TextData?): PostOrderBaseData() ,
    UniversalRvData

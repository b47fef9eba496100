/*
 * Holds a header row that Gson fills from the "title" and "action_button" keys. Both fields are
 * nullable, so either key may be missing.
 */
package com.library.zomato.ordering.postorder.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

data class PostOrderHeaderData(
    @SerializedName("title")
    @Expose
    val title: TextData?,
    @SerializedName("action_button")
    @Expose
    val actionButton: ActionButtonData?
) : PostOrderBaseData(), UniversalRvData

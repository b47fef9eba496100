/*
 * Pairs a required text field model with optional tags as one post-order list item, with no Gson
 * annotations.
 */
package com.library.zomato.ordering.postorder.data

import com.zomato.ui.lib.utils.rv.data.UniversalRvData

data class PostOrderTextFieldRvData(
    val textFieldData: PostOrderTexFieldData,
    val tagsData: PostOrderTagsData?
) : PostOrderBaseData(), UniversalRvData

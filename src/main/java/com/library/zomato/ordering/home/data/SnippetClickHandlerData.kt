/*
 * Data holder: title, imageUrl and resId default to empty strings, while nextActionData and
 * snippetData default to null.
 */
package com.library.zomato.ordering.home.data

import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

data class SnippetClickHandlerData(
        val title: String? = "",
        val imageUrl: String? = "",
        val resId: String? = "",
        val nextActionData: ActionItemData? = null,
        val snippetData: UniversalRvData? = null
)

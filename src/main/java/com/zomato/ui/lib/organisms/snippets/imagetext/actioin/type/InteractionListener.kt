/*
 * Callback that receives the bound action snippet data when that snippet is clicked.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.actioin.type

import com.zomato.ui.lib.utils.rv.data.ActionSnippetType1Data

interface InteractionListener {
    fun onActionClick(data: ActionSnippetType1Data?)
}

/*
 * Callbacks a snippet view uses to report clicks and the first binding of its data.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type22

interface InteractionListener {
    fun onItemClick(data: ImageTextSnippetDataType22?)
    fun onDataTracked(data: ImageTextSnippetDataType22?)
}

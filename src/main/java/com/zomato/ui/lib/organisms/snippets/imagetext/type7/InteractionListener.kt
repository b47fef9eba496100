/*
 * Receives a snippet tap together with its bound data, possibly null.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type7

interface InteractionListener {
    fun onItemClick(data: ImageTextSnippetDataType7?)
}

/*
 * Receives taps from ZImageTextSnippetType2 with its bound data, possibly null.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type2

interface InteractionListener {
    fun onItemClick(data: ImageTextSnippetDataType2?)
}

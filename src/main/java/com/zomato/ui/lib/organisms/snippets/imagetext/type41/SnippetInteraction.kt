/*
 * Callback that the type 41 snippet view calls when it is clicked.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type41

interface SnippetInteraction {
    fun onSnippetClick(data: ImageTextSnippetDataType41?)
}

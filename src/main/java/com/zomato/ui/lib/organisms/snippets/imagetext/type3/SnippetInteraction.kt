/*
 * Callback through which the snippet view reports a click with its bound data.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type3

interface SnippetInteraction {
    fun onSnippetClick(data: ImageTextSnippetDataType3?)
}

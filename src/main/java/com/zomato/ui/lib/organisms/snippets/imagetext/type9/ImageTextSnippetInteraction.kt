/*
 * Callback through which ZImageTextSnippetType9 reports a click, passing the data it last bound,
 * or null.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type9

interface ImageTextSnippetInteraction {
    fun onAction(data: ImageTextSnippetDataType9?)
}

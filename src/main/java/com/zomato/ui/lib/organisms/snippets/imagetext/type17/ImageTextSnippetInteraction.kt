/*
 * Callback the type 17 snippet view uses to report clicks.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type17

interface ImageTextSnippetInteraction {
    fun onSnippetClick(data: ImageTextSnippetDataType17?)
}

/*
 * Callback through which the type-8 snippet view reports clicks.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type8

interface ImageTextSnippetInteraction {
    fun onSnippetClick(snippetDataType8: ImageTextSnippetDataType8?)
}

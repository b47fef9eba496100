/*
 * The callback through which the snippet view reports a click with its bound data.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type42

interface ImageTextSnippetInteraction {
    fun onSnippetClick(snippetData: ImageTextSnippetDataType42?)
}

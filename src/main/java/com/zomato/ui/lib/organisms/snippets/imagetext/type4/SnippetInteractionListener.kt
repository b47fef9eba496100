/*
 * Callback for snippet taps; it gets null if tapped before data is bound.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type4

interface SnippetInteractionListener {
    fun onSnippetClick(snippetData: ImageTextSnippetDataType4?)
}

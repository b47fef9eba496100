/*
 * Callback the type 23 snippet view calls with its bound data when tapped.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type23

interface Interaction {
    fun onSnippetClicked(baseSnippetData: ImageTextSnippetDataType23?)
}

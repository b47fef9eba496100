/*
 * Callbacks a type-18 snippet view raises on click and first bind.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type18

interface SnippetInteractionListener {
    fun onItemClick(data: ImageTextSnippetDataType18?)
    fun onItemTracked(data: ImageTextSnippetDataType18?)
}

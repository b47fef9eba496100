/*
 * Callback through which a snippet view reports a click with its bound data.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type1

interface ImageTextSnippetInteraction {
    fun onClick(imageTextSnippetDataType1: ImageTextSnippetDataType1?)
}

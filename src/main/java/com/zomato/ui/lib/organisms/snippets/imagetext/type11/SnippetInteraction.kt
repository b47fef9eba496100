/*
 * Callback that the snippet view uses to report taps on its bound data.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type11

interface SnippetInteraction {

    fun onSnippetClick(data: ImageTextSnippetDataType11?)
}

/*
 * Callback the host supplies to react when a type 35 snippet is tapped.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type35

interface ImageTextSnippetInteraction {
    fun onClick(data: ImageTextSnippetDataType35?)
}

/*
 * Callback contract a type-6 snippet uses to report taps with its bound data.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type6

interface Interaction {
    fun onInteract(data: ImageTextSnippetDataType6?)
}

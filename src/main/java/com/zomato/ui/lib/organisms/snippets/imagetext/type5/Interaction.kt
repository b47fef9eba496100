/*
 * Callback contract a type-5 snippet uses to report taps with its bound data.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type5

interface Interaction {
    fun onInteract(data: ImageTextSnippetDataType5?)
}

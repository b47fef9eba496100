/*
 * Callback that receives a text action as a plain, non-null String.
 */
package com.zomato.ui.lib.organisms.snippets.callbacks

interface TextInteraction : BaseInteraction {
    fun onTextAction(text: String)
}

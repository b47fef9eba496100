/*
 * Callbacks for a whole-snippet click with its data, and for a text action's deeplink.
 */
package com.library.zomato.ordering.crystalrevolution.snippets.type33

interface CrystalSnippetType33Interaction {
    fun onSnippetClicked(data: CrystalSnippetDataType33)
    fun onTextAction(deeplink: String)
}

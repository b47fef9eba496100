/*
 * Receives button clicks from the snippet, together with the bound data.
 */
package com.library.zomato.ordering.crystalrevolution.snippets.type2

interface CrystalSnippetInteraction {
    fun onLeftButtonClick(data:CrystalSnippetDataType2)
    fun onRightButtonClick(data:CrystalSnippetDataType2)
}

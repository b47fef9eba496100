/*
 * Callbacks a snippet view calls when its right button, bottom button or whole item is clicked.
 */
package com.library.zomato.ordering.crystalrevolution.snippets.type1

interface CrystalSnippetInteraction {
    fun onRightButtonClicked(data: CrystalSnippetDataType1)
    fun onBottomButtonClicked(data: CrystalSnippetDataType1)
    fun onItemClicked(data: CrystalSnippetDataType1)
}

/*
 * Callback that takes the bound type 4 data when the snippet's button is clicked.
 */
package com.library.zomato.ordering.crystalrevolution.snippets.type4

interface CrystalSnippetType4Interaction {
    fun onItemClick(data: CrystalSnippetDataType4)
}

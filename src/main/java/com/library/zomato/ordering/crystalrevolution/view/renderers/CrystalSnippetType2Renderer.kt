/*
 * Supplies list holders for CrystalSnippetDataType2 items, each wrapping a fresh
 * CrystalSnippetType2 view that shares the renderer's interaction, so all rows from one renderer
 * report to one listener; binding is inherited from ViewWidthRenderer.
 */
package com.library.zomato.ordering.crystalrevolution.view.renderers

import android.view.ViewGroup
import com.library.zomato.ordering.crystalrevolution.snippets.type2.CrystalSnippetDataType2
import com.library.zomato.ordering.crystalrevolution.snippets.type2.CrystalSnippetType2
import com.library.zomato.ordering.crystalrevolution.snippets.type2.CrystalSnippetInteraction
import com.zomato.ui.lib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewWidthRenderer

/**
 * widthPercentage is only forwarded to ViewWidthRenderer, and it is 1 when the caller omits it.
 */
class CrystalSnippetType2Renderer(private val interaction: CrystalSnippetInteraction, widthPercentage: Int = 1) : ViewWidthRenderer<CrystalSnippetDataType2>(CrystalSnippetDataType2::class.java, widthPercentage) {

    override fun createViewHolder(parent: ViewGroup) = createSnippetHolder(parent)

    fun createSnippetHolder(parent: ViewGroup): DataViewHolder<CrystalSnippetDataType2> {
        val crystalSnippetType2 = CrystalSnippetType2(parent.context, interaction = interaction)
        // Full parent width and content-driven height are set before the view is handed to
        // DataViewHolder.
        crystalSnippetType2.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return DataViewHolder(crystalSnippetType2, crystalSnippetType2)
    }


}

/*
 * Supplies list holders for CrystalSnippetDataType4 items. Each one wraps a new
 * CrystalSnippetType4 view given the renderer's CrystalSnippetType4Interaction, so all rows from
 * one renderer report to the same listener. Binding is inherited from ViewWidthRenderer.
 */
package com.library.zomato.ordering.crystalrevolution.view.renderers

import android.view.ViewGroup
import com.library.zomato.ordering.crystalrevolution.snippets.type4.CrystalSnippetDataType4
import com.library.zomato.ordering.crystalrevolution.snippets.type4.CrystalSnippetType4
import com.library.zomato.ordering.crystalrevolution.snippets.type4.CrystalSnippetType4Interaction
import com.zomato.ui.lib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewWidthRenderer

/**
 * widthPercentage is passed straight to ViewWidthRenderer and defaults to 1.
 */
class CrystalSnippetType4Renderer(private val interaction: CrystalSnippetType4Interaction, widthPercentage: Int = 1) : ViewWidthRenderer<CrystalSnippetDataType4>(CrystalSnippetDataType4::class.java, widthPercentage) {

    override fun createViewHolder(parent: ViewGroup) = createSnippetHolder(parent)

    fun createSnippetHolder(parent: ViewGroup): DataViewHolder<CrystalSnippetDataType4> {
        val crystalSnippetType4 = CrystalSnippetType4(parent.context, interaction = interaction)
        // Width matches the parent and height wraps the snippet's content.
        crystalSnippetType4.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return DataViewHolder(crystalSnippetType4, crystalSnippetType4)
    }


}

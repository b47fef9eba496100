/*
 * Supplies list holders for CrystalSnippetDataType1 items. Each holder wraps a new
 * CrystalSnippetType1 view built with the interaction given to the renderer, so every row it
 * creates reports to the same listener. Binding is not overridden here, so it is left to
 * ViewWidthRenderer.
 */
package com.library.zomato.ordering.crystalrevolution.view.renderers

import android.view.ViewGroup
import com.library.zomato.ordering.crystalrevolution.snippets.type1.CrystalSnippetDataType1
import com.library.zomato.ordering.crystalrevolution.snippets.type1.CrystalSnippetInteraction
import com.library.zomato.ordering.crystalrevolution.snippets.type1.CrystalSnippetType1
import com.zomato.ui.lib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewWidthRenderer

class CrystalSnippetType1Renderer(private val interaction: CrystalSnippetInteraction) : ViewWidthRenderer<CrystalSnippetDataType1>(CrystalSnippetDataType1::class.java) {

    override fun createViewHolder(parent: ViewGroup) = createSnippetHolder(parent)

    fun createSnippetHolder(parent: ViewGroup): DataViewHolder<CrystalSnippetDataType1> {
        val crystalSnippetType1 = CrystalSnippetType1(parent.context, interaction = interaction)
        // Width fills the parent and height follows the snippet's own content.
        crystalSnippetType1.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return DataViewHolder(crystalSnippetType1, crystalSnippetType1)
    }
}

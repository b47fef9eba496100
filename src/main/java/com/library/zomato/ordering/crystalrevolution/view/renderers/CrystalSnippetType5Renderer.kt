/*
 * Supplies list holders for CrystalSnippetDataType5 items. Each holder wraps a new
 * CrystalSnippetType5 view that receives the renderer's TextFieldListener, and binding is
 * inherited from ViewWidthRenderer.
 */
package com.library.zomato.ordering.crystalrevolution.view.renderers

import android.view.ViewGroup
import com.library.zomato.ordering.crystalrevolution.snippets.type5.CrystalSnippetDataType5
import com.library.zomato.ordering.crystalrevolution.snippets.type5.CrystalSnippetType5
import com.library.zomato.ordering.crystalrevolution.snippets.type5.TextFieldListener
import com.zomato.ui.lib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewWidthRenderer

/**
 * Only the data class is passed to ViewWidthRenderer, with no widthPercentage argument.
 */
class CrystalSnippetType5Renderer(private val interaction: TextFieldListener) : ViewWidthRenderer<CrystalSnippetDataType5>(CrystalSnippetDataType5::class.java) {

    override fun createViewHolder(parent: ViewGroup) = createSnippetHolder(parent)

    fun createSnippetHolder(parent: ViewGroup): DataViewHolder<CrystalSnippetDataType5> {
        val crystalSnippetType5 = CrystalSnippetType5(parent.context, interaction = interaction)
        // Width fills the parent and height wraps the content of the snippet view.
        crystalSnippetType5.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return DataViewHolder(crystalSnippetType5, crystalSnippetType5)
    }
}

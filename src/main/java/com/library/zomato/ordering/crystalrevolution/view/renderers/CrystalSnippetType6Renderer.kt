/*
 * Supplies list holders for CrystalSnippetDataType6 items. Every holder wraps a newly built
 * CrystalSnippetType6 view handed the renderer's ActionClickListener, so one listener serves all
 * rows from this renderer; binding is inherited from ViewWidthRenderer.
 */
package com.library.zomato.ordering.crystalrevolution.view.renderers

import android.view.ViewGroup
import com.library.zomato.ordering.crystalrevolution.snippets.type6.CrystalSnippetDataType6
import com.library.zomato.ordering.crystalrevolution.snippets.type6.CrystalSnippetType6
import com.library.zomato.ordering.crystalrevolution.snippets.type6.ActionClickListener
import com.zomato.ui.lib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewWidthRenderer

/**
 * widthPercentage defaults to 1 and is forwarded unchanged to ViewWidthRenderer.
 */
class CrystalSnippetType6Renderer(private val interaction: ActionClickListener, widthPercentage: Int = 1) : ViewWidthRenderer<CrystalSnippetDataType6>(CrystalSnippetDataType6::class.java, widthPercentage) {

    override fun createViewHolder(parent: ViewGroup) = createSnippetHolder(parent)

    fun createSnippetHolder(parent: ViewGroup): DataViewHolder<CrystalSnippetDataType6> {
        val crystalSnippetType6 = CrystalSnippetType6(parent.context, interaction = interaction)
        // Layout params are set before wrapping: full parent width, with height taken from
        // content.
        crystalSnippetType6.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return DataViewHolder(crystalSnippetType6, crystalSnippetType6)
    }


}

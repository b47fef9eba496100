/*
 * Supplies list holders for CrystalSnippetDataType3 items, each wrapping a new CrystalSnippetType3
 * view that takes no interaction; binding is inherited from ViewWidthRenderer.
 */
package com.library.zomato.ordering.crystalrevolution.view.renderers

import android.view.ViewGroup
import com.library.zomato.ordering.crystalrevolution.snippets.type3.CrystalSnippetDataType3
import com.library.zomato.ordering.crystalrevolution.snippets.type3.CrystalSnippetType3
import com.zomato.ui.lib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewWidthRenderer

class CrystalSnippetType3Renderer @JvmOverloads constructor(widthPercentage: Int = 1) : ViewWidthRenderer<CrystalSnippetDataType3>(CrystalSnippetDataType3::class.java, widthPercentage) {

    override fun createViewHolder(parent: ViewGroup) = createSnippetHolder(parent)

    fun createSnippetHolder(parent: ViewGroup): DataViewHolder<CrystalSnippetDataType3> {
        val crystalSnippetType3 = CrystalSnippetType3(parent.context)
        // Fills the parent's width, while height wraps the snippet's content.
        crystalSnippetType3.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return DataViewHolder(crystalSnippetType3, crystalSnippetType3)
    }


}

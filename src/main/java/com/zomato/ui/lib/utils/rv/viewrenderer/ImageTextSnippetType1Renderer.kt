/*
 * Builds one ZImageTextSnippetType1 per view holder and gives it the renderer's interaction.
 * Binding the data is left to the base types.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.lib.organisms.snippets.imagetext.type1.ImageTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type1.ImageTextSnippetInteraction
import com.zomato.ui.lib.organisms.snippets.imagetext.type1.ZImageTextSnippetType1
import com.zomato.ui.lib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewWidthRenderer

/**
 * Renders ImageTextSnippetDataType1 items in a ZImageTextSnippetType1; taps go to the interaction.
 */
class ImageTextSnippetType1Renderer(private val interaction: ImageTextSnippetInteraction? = null, spanCount: Int = 1) :
    ViewWidthRenderer<ImageTextSnippetDataType1>(ImageTextSnippetDataType1::class.java, spanCount) {

    override fun createViewHolder(parent: ViewGroup): DataViewHolder<ImageTextSnippetDataType1> {
        // The same interaction, possibly null, is shared by every snippet this renderer creates.
        val snippet = ZImageTextSnippetType1(parent.context, interaction = interaction)
        return DataViewHolder(snippet, snippet)
    }
}

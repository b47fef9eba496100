/*
 * Supplies recycler view holders for type 47 image-text snippets. Each holder wraps a new
 * ZImageTextSnippetType47 that reports clicks to the given interaction.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type47

import android.view.ViewGroup

import com.zomato.ui.lib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewWidthRenderer

class ImageTextSnippetRenderer(
    private val interaction: ZImageTextSnippetType47.Interaction,
    viewWidthRatio : Int = 1
) : ViewWidthRenderer<ImageTextSnippetDataType47>(ImageTextSnippetDataType47::class.java, viewWidthRatio) {

    override fun createViewHolder(parent: ViewGroup): DataViewHolder<ImageTextSnippetDataType47> {
        val snippet = ZImageTextSnippetType47(parent.context, interaction = interaction)
        // The same snippet is passed twice because it is both the view and the DataBinder for its
        // data.
        return DataViewHolder(snippet, snippet)
    }
}

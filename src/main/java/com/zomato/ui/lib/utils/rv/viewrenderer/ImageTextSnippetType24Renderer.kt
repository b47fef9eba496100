/*
 * Creates type 24 image-text snippets for a list, each filling the parent's width and wrapping its
 * content height. Unlike its siblings, the snippet is constructed with only a context. The
 * interaction is attached afterwards through setInteraction.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import com.zomato.ui.lib.organisms.snippets.imagetext.type24.ImageTextSnippetDataType24
import com.zomato.ui.lib.organisms.snippets.imagetext.type24.ZImageTextSnippetType24
import com.zomato.ui.lib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewWidthRenderer

/**
 * Only the data class is passed up, so viewWidth keeps the base class default.
 */
class ImageTextSnippetType24Renderer(
    private val interaction: ZImageTextSnippetType24.Interaction
) : ViewWidthRenderer<ImageTextSnippetDataType24>(
    ImageTextSnippetDataType24::class.java
) {

    override fun createViewHolder(parent: ViewGroup): DataViewHolder<ImageTextSnippetDataType24> {
        return createSnippet(parent)
    }

    /**
     * Layout params are set first, then the interaction, and the snippet is returned as both
     * DataViewHolder arguments.
     */
    fun createSnippet(parent: ViewGroup): DataViewHolder<ImageTextSnippetDataType24> {
        val context = parent.context
        val snippet = ZImageTextSnippetType24(context)
        snippet.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        snippet.setInteraction(interaction)
        return DataViewHolder(snippet, snippet)
    }
}

/*
 * Creates type 20 image-text snippets for a list, wired to an optional interaction. Unlike the
 * sized siblings, createSnippet sets no layout params. This leaves the snippet's size to its own
 * defaults or to the layout manager.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import com.zomato.ui.lib.organisms.snippets.imagetext.type20.ImageTextSnippetDataType20
import com.zomato.ui.lib.organisms.snippets.imagetext.type20.ZImageTextSnippetType20
import com.zomato.ui.lib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewWidthRenderer

/**
 * Both arguments are optional: interaction defaults to null and reaches the snippet unchanged, and
 * spannerCount defaults to 1.
 */
class ImageTextSnippetType20Renderer(
    private val interaction: ZImageTextSnippetType20.Interaction? = null,
    spannerCount: Int = 1
) : ViewWidthRenderer<ImageTextSnippetDataType20>(
    ImageTextSnippetDataType20::class.java,
    viewWidth = spannerCount
) {

    /**
     * Always returns true, and it is declared here without overriding any base method.
     */
    fun shouldOverrideStateListProtocol(): Boolean = true
    override fun createViewHolder(parent: ViewGroup): DataViewHolder<ImageTextSnippetDataType20> {
        return createSnippet(parent)
    }

    /**
     * The snippet fills both DataViewHolder arguments.
     */
    fun createSnippet(parent: ViewGroup): DataViewHolder<ImageTextSnippetDataType20> {
        val context = parent.context
        val snippet = ZImageTextSnippetType20(context, interaction = interaction)
        return DataViewHolder(snippet, snippet)
    }

}

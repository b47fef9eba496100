/*
 * Creates type 28 image-text snippets for a list. The stored interaction is passed to the snippet
 * as its clickCallback. createSnippet sets no layout params, so the view keeps its own defaults
 * until the layout manager assigns some.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import com.zomato.ui.lib.organisms.snippets.imagetext.type28.ImageTextSnippetDataType28
import com.zomato.ui.lib.organisms.snippets.imagetext.type28.ZImageTextSnippetType28
import com.zomato.ui.lib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewWidthRenderer

/**
 * spannerCount defaults to 1 and is handed to the base class as viewWidth.
 */
class ImageTextSnippetType28Renderer (
    private val interaction: ZImageTextSnippetType28.SnippetClickCallback,
    spannerCount: Int = 1
) : ViewWidthRenderer<ImageTextSnippetDataType28>(
    ImageTextSnippetDataType28::class.java,
    viewWidth = spannerCount
) {

    override fun createViewHolder(parent: ViewGroup): DataViewHolder<ImageTextSnippetDataType28> {
        return createSnippet(parent)
    }

    /**
     * The callback goes to the snippet under the name clickCallback, and the snippet fills both
     * DataViewHolder arguments.
     */
    fun createSnippet(parent: ViewGroup): DataViewHolder<ImageTextSnippetDataType28> {
        val context = parent.context
        val snippet = ZImageTextSnippetType28(context, clickCallback = interaction)
        return DataViewHolder(snippet, snippet)
    }
}

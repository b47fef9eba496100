/*
 * Builds RecyclerView view holders for type-45 data. createViewHolder delegates to
 * createViewHolderInternal, which creates a ZImageTextSnippetType45 with the renderer's
 * interaction and wraps it in a DataViewHolder.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type45

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewWidthRenderer

/**
 * Every snippet this renderer creates shares the one interaction. spanCount defaults to 1 and is
 * passed to ViewWidthRenderer along with the data class.
 */
class ImageTextSnippetType45Renderer(private val interaction: ZImageTextSnippetType45.ImageTextInteraction, spanCount: Int = 1): ViewWidthRenderer<ImageTextSnippetDataType45>(ImageTextSnippetDataType45::class.java, spanCount) {

    override fun createViewHolder(parent: ViewGroup): DataViewHolder<ImageTextSnippetDataType45> {
        return createViewHolderInternal(parent)
    }

    fun createViewHolderInternal(parent: ViewGroup): DataViewHolder<ImageTextSnippetDataType45> {
        val context = parent.context
        val snippetType45 = ZImageTextSnippetType45(context, interaction = interaction)
        // The same snippet is passed twice because it is both the item view and its DataBinder.
        return DataViewHolder(snippetType45, snippetType45)
    }
}

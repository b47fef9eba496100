/*
 * Builds the type 16 image-text snippet view for a list and wraps it in a DataViewHolder.
 * createViewHolder hands off to createSnippet, which creates the snippet with the stored
 * interaction. It then sizes the snippet to fill the parent's width and wrap its content height.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import com.zomato.ui.lib.organisms.snippets.imagetext.type16.ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.type16.ZImageTextSnippetType16
import com.zomato.ui.lib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewWidthRenderer

/**
 * Only the data class is passed to the base constructor, so viewWidth keeps whatever default
 * ViewWidthRenderer declares.
 */
class ImageTextSnippetType16Renderer(
    private val interaction: ZImageTextSnippetType16.Interaction
) : ViewWidthRenderer<ImageTextSnippetDataType16>(
    ImageTextSnippetDataType16::class.java
) {

    override fun createViewHolder(parent: ViewGroup): DataViewHolder<ImageTextSnippetDataType16> {
        return createSnippet(parent)
    }

    fun createSnippet(parent: ViewGroup): DataViewHolder<ImageTextSnippetDataType16> {
        val context = parent.context
        val snippet = ZImageTextSnippetType16(context, interaction = interaction)
        snippet.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        return DataViewHolder(snippet, snippet)
    }

    /**
     * Returns false for every item this renderer creates.
     */
    override fun shouldAddScaleAnimation(): Boolean {
        return false
    }
}

/*
 * Builds rows for ImageTextSnippetDataType37 items from a ZImageTextSnippetType37 view. Unlike its
 * sibling renderers, it sets full-width, wrap-height layout params instead of using viewWidth.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup

import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ZImageTextSnippetType37
import com.zomato.ui.lib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewWidthRenderer

/**
 * No itemsPerScreen is passed, so the base class falls back to its own default.
 */
class ImageTextType37Renderer(private val interaction: ZImageTextSnippetType37.InteractionListener?) :
    ViewWidthRenderer<ImageTextSnippetDataType37>(ImageTextSnippetDataType37::class.java) {

    fun inflateHolder(parent: ViewGroup): DataViewHolder<ImageTextSnippetDataType37> {
        val imageTextSnippetType37 = ZImageTextSnippetType37(parent.context)
        // MATCH_PARENT width with WRAP_CONTENT height lets the row fill the list and size itself
        // to its content.
        imageTextSnippetType37.layoutParams =
            ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        // The interaction may be null and is set once, when the holder is created.
        imageTextSnippetType37.setInteraction(interaction)
        return DataViewHolder(imageTextSnippetType37, imageTextSnippetType37)
    }

    override fun createViewHolder(parent: ViewGroup) = inflateHolder(parent)
}

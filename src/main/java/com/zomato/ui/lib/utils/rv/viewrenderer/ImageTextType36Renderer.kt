/*
 * Creates rows for ImageTextSnippetDataType36Item by building a ZImageTextSnippetType36 view that
 * receives the interaction. No layout params are set here, so any sizing is left to the view or
 * the base renderer.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup

import com.zomato.ui.lib.organisms.snippets.imagetext.type36.ImageTextSnippetDataType36Item
import com.zomato.ui.lib.organisms.snippets.imagetext.type36.ZImageTextSnippetType36
import com.zomato.ui.lib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewWidthRenderer

class ImageTextType36Renderer(
    private val interaction: ZImageTextSnippetType36.Interaction,
    itemsPerScreen: Int = 1
) :
    ViewWidthRenderer<ImageTextSnippetDataType36Item>(
        ImageTextSnippetDataType36Item::class.java,
        itemsPerScreen,
    ) {

    fun inflateHolder(parent: ViewGroup): DataViewHolder<ImageTextSnippetDataType36Item> {
        val imageTextSnippetType36 = ZImageTextSnippetType36(parent.context, interaction = interaction)
        // The snippet view is both the holder's item view and the target that data is bound to.
        return DataViewHolder(imageTextSnippetType36, imageTextSnippetType36)
    }

    override fun createViewHolder(parent: ViewGroup) = inflateHolder(parent)
}

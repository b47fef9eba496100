/*
 * Creates rows for ImageTextSnippetDataType35 items by building a ZImageTextSnippetType35 view in
 * code. The view is sized with the base renderer's viewWidth and a fixed height resource, and it
 * is wrapped in a DataViewHolder that the base class binds.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.View
import android.view.ViewGroup

import com.zomato.ui.lib.R
import com.zomato.ui.lib.organisms.snippets.imagetext.type35.ImageTextSnippetDataType35
import com.zomato.ui.lib.organisms.snippets.imagetext.type35.ImageTextSnippetInteraction
import com.zomato.ui.lib.organisms.snippets.imagetext.type35.ZImageTextSnippetType35
import com.zomato.ui.lib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewWidthRenderer
import com.zomato.ui.lib.utils.setItemLayoutParams

/**
 * The interaction defaults to null, so the renderer can be built without any click handling.
 */
class ImageTextType35Renderer(
    private val interaction: ImageTextSnippetInteraction? = null,
    itemsPerScreen: Int = 1
) :
    ViewWidthRenderer<ImageTextSnippetDataType35>(
        ImageTextSnippetDataType35::class.java,
        itemsPerScreen
    ) {

    fun inflateHolder(parent: ViewGroup): DataViewHolder<ImageTextSnippetDataType35> {
        val context = parent.context
        // The interaction goes in through the constructor, after a null and two zeros, rather than
        // through a setter.
        val type35View = ZImageTextSnippetType35(
            context, null, 0, 0, interaction
        )
        val view: View = type35View
        view.setItemLayoutParams(
            heightRes = R.dimen.items_per_screen_image_text_type_35,
            width = viewWidth
        )
        // The same object is passed as both the row view and the bound view.
        return DataViewHolder(view, type35View)
    }

    override fun createViewHolder(parent: ViewGroup) = inflateHolder(parent)
}

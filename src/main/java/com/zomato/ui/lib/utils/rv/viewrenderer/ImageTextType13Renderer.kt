/*
 * Creates holders for ImageTextSnippetDataType13 items, using the same full-width, wrap-height
 * setup as the type 12 renderer but with the type 13 listener. The listener may be null and is set
 * only at creation; no direction is passed to the base class and binding is inherited.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ZImageTextSnippetType13
import com.zomato.ui.lib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewWidthRenderer

class ImageTextType13Renderer(private val interaction: ZImageTextSnippetType13.InteractionListener?)
    : ViewWidthRenderer<ImageTextSnippetDataType13>(ImageTextSnippetDataType13::class.java) {

    override fun createViewHolder(parent: ViewGroup): DataViewHolder<ImageTextSnippetDataType13> {
        return createType13ViewHolder(parent)
    }

    fun createType13ViewHolder(parent: ViewGroup): DataViewHolder<ImageTextSnippetDataType13> {
        val context = parent.context
        val v = ZImageTextSnippetType13(context)
        // The width follows the parent and the height follows the snippet's content.
        v.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        v.setInteraction(interaction)
        return DataViewHolder(v, v)
    }
}

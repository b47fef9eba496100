/*
 * Creates holders for ImageTextSnippetDataType12 items whose views fill the parent's width and
 * wrap their height, instead of using items-per-screen sizing. The optional listener is attached
 * once per created view, no direction is passed to the base class, and binding is inherited
 * unchanged.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ZImageTextSnippetType12
import com.zomato.ui.lib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewWidthRenderer

class ImageTextType12Renderer(private val interaction: ZImageTextSnippetType12.InteractionListener?)
    : ViewWidthRenderer<ImageTextSnippetDataType12>(ImageTextSnippetDataType12::class.java) {

    override fun createViewHolder(parent: ViewGroup): DataViewHolder<ImageTextSnippetDataType12> {
        return createType12ViewHolder(parent)
    }

    fun createType12ViewHolder(parent: ViewGroup): DataViewHolder<ImageTextSnippetDataType12> {
        val context = parent.context
        val v = ZImageTextSnippetType12(context)
        // MarginLayoutParams lets margins be adjusted on this view later; it starts with zero
        // margins.
        v.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        v.setInteraction(interaction)
        return DataViewHolder(v, v)
    }
}

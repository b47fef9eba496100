/*
 * Creates holders for ImageTextSnippetDataType15 items whose views match the parent's width and
 * wrap their height, with the required type 15 interaction attached at creation. No direction is
 * passed to the base class and binding is inherited unchanged.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.lib.organisms.snippets.imagetext.type15.ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.type15.ZImageTextSnippetType15
import com.zomato.ui.lib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewWidthRenderer

class ImageTextType15Renderer(private val interaction : ZImageTextSnippetType15.Interaction,)
    : ViewWidthRenderer<ImageTextSnippetDataType15>(ImageTextSnippetDataType15::class.java) {

    override fun createViewHolder(parent: ViewGroup): DataViewHolder<ImageTextSnippetDataType15> {
        return createType15ViewHolder(parent)
    }

    fun createType15ViewHolder(parent: ViewGroup): DataViewHolder<ImageTextSnippetDataType15> {
        val context = parent.context
        val zImageTextSnippetType15 = ZImageTextSnippetType15(context)
        // Plain LayoutParams carry no margins; if the parent needs its own params type,
        // RecyclerView converts them when the view is added.
        zImageTextSnippetType15.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        zImageTextSnippetType15.setInteraction(this.interaction)
        return DataViewHolder(zImageTextSnippetType15, zImageTextSnippetType15)
    }
}

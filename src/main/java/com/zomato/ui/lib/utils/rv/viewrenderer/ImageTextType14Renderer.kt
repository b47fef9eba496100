/*
 * Builds holders for ImageTextSnippetDataType14 items around a ZImageTextSnippetType14 that gets
 * its interaction through the constructor, with no layout params or width applied here. The click
 * target is narrowed from the whole item to its root_container child through getClickView, and
 * binding and direction handling stay with the base class.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.View
import android.view.ViewGroup
import com.zomato.ui.lib.R
import com.zomato.ui.lib.organisms.snippets.imagetext.type14.ImageTextSnippetDataType14
import com.zomato.ui.lib.organisms.snippets.imagetext.type14.ZImageTextSnippetType14
import com.zomato.ui.lib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewWidthRenderer

class ImageTextType14Renderer(private val interaction: ZImageTextSnippetType14.Interaction, direction: Int = 1)
    : ViewWidthRenderer<ImageTextSnippetDataType14>(ImageTextSnippetDataType14::class.java, direction) {

    override fun createViewHolder(parent: ViewGroup): DataViewHolder<ImageTextSnippetDataType14> {
        return createType14ViewHolder(parent)
    }

    fun createType14ViewHolder(parent: ViewGroup): DataViewHolder<ImageTextSnippetDataType14> {
        val context = parent.context
        val zImageTextSnippetType14 = ZImageTextSnippetType14(context, null, 0, interaction)
        return DataViewHolder(zImageTextSnippetType14, zImageTextSnippetType14)
    }

    override fun getClickView(view : View?): View? {
        // A null view, or one without a root_container descendant, yields null.
        return view?.findViewById(R.id.root_container)
    }
}

/*
 * Builds holders for ImageTextSnippetDataType10 items, each wrapping a new ZImageTextSnippetType10
 * that is passed as both arguments of DataViewHolder. Sizing goes through setItemLayoutParams with
 * the type 10 items-per-screen dimension and the base class viewWidth, and direction is only
 * handed to the base class. Binding is inherited unchanged.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.lib.R
import com.zomato.ui.lib.organisms.snippets.callbacks.SnippetInteraction
import com.zomato.ui.lib.organisms.snippets.imagetext.type10.ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.type10.ZImageTextSnippetType10
import com.zomato.ui.lib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewWidthRenderer
import com.zomato.ui.lib.utils.setItemLayoutParams

class ImageTextType10Renderer(private val interaction: SnippetInteraction?, direction: Int = 1)
    : ViewWidthRenderer<ImageTextSnippetDataType10>(ImageTextSnippetDataType10::class.java, direction) {

    override fun createViewHolder(parent: ViewGroup): DataViewHolder<ImageTextSnippetDataType10> {
        return createType10ViewHolder(parent)
    }

    fun createType10ViewHolder(parent: ViewGroup): DataViewHolder<ImageTextSnippetDataType10> {
        val context = parent.context
        val zImageTextSnippetType10 = ZImageTextSnippetType10(context)
        setItemLayoutParams(zImageTextSnippetType10, R.dimen.items_per_screen_image_text_type_10, viewWidth)
        // The interaction may be null; it is set once when the view is created, so every later
        // rebinding of this holder keeps the same interaction.
        zImageTextSnippetType10.setInteraction(interaction)
        return DataViewHolder(zImageTextSnippetType10, zImageTextSnippetType10)
    }
}

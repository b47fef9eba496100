/*
 * Builds holders for ImageTextSnippetDataType11 items around a new ZImageTextSnippetType11, which
 * receives the type 11 SnippetInteraction through its constructor rather than a setter. Width is
 * set by setItemLayoutParams from the type 11 items-per-screen dimension and the base class
 * viewWidth, and the view is given rounded corners. Binding is inherited; direction only reaches
 * the base class.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.lib.R
import com.zomato.ui.lib.organisms.snippets.imagetext.type11.ImageTextSnippetDataType11
import com.zomato.ui.lib.organisms.snippets.imagetext.type11.SnippetInteraction
import com.zomato.ui.lib.organisms.snippets.imagetext.type11.ZImageTextSnippetType11
import com.zomato.ui.lib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewWidthRenderer
import com.zomato.ui.lib.utils.setItemLayoutParams

class ImageTextType11Renderer(
        private val interaction: SnippetInteraction,
        direction: Int = 1)
    : ViewWidthRenderer<ImageTextSnippetDataType11>(ImageTextSnippetDataType11::class.java, direction) {

    override fun createViewHolder(parent: ViewGroup): DataViewHolder<ImageTextSnippetDataType11> {
        return createType11ViewHolder(parent)
    }

    fun createType11ViewHolder(parent: ViewGroup): DataViewHolder<ImageTextSnippetDataType11> {
        val context = parent.context
        // The interaction here is the type 11 package's own SnippetInteraction and is not
        // nullable, unlike the type 10 renderer's.
        val zImageTextSnippetType11 = ZImageTextSnippetType11(context, null, 0, interaction)
        setItemLayoutParams(zImageTextSnippetType11, R.dimen.items_per_screen_image_text_type_11, viewWidth)
        // RoundOutlineProvider rounds the corners to the sushi corner radius and turns on clipping
        // each time the outline is requested.
        zImageTextSnippetType11.outlineProvider = RoundOutlineProvider()
        return DataViewHolder(zImageTextSnippetType11, zImageTextSnippetType11)
    }
}

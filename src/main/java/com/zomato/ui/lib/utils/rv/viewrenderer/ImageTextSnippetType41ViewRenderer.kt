/*
 * Builds RecyclerView view holders for ImageTextSnippetDataType41 items. The base
 * ViewWidthRenderer routes holder creation to createSnippetHolder, which makes a
 * ZImageTextSnippetType41 wired to the renderer's interaction and sizes it from viewWidth.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.R
import com.zomato.ui.lib.organisms.snippets.imagetext.type41.ImageTextSnippetDataType41
import com.zomato.ui.lib.organisms.snippets.imagetext.type41.SnippetInteraction
import com.zomato.ui.lib.organisms.snippets.imagetext.type41.ZImageTextSnippetType41
import com.zomato.ui.lib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewWidthRenderer
import com.zomato.ui.lib.utils.setItemLayoutParams

/**
 * Every snippet created by this renderer gets the same interaction instance. viewType defaults to
 * 1 and is passed straight to the base class.
 */
class ImageTextSnippetType41ViewRenderer(
        private val interaction: SnippetInteraction,
        viewType: Int = 1) : ViewWidthRenderer<ImageTextSnippetDataType41>(ImageTextSnippetDataType41::class.java, viewType) {

    override fun createViewHolder(parent: ViewGroup): DataViewHolder<ImageTextSnippetDataType41> = createSnippetHolder(parent)

    fun createSnippetHolder(parent: ViewGroup): DataViewHolder<ImageTextSnippetDataType41> {
        val imageTextSnippetType41 = ZImageTextSnippetType41(parent.context, interaction = interaction)
        // Sizing uses the viewWidth held by the base renderer together with the items_per_screen
        // dimen for type 41, so a change to either changes the item width.
        imageTextSnippetType41.setItemLayoutParams(R.dimen.items_per_screen_image_text_type_41, viewWidth)
        // The same snippet instance is passed as both constructor arguments of the holder.
        return DataViewHolder(imageTextSnippetType41, imageTextSnippetType41)
    }
}

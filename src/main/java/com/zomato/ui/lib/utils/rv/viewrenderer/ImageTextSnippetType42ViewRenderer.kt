/*
 * Supplies RecyclerView holders for ImageTextSnippetDataType42 rows. createViewHolder delegates to
 * createSnippetHolder, which builds a ZImageTextSnippetType42 carrying the renderer's interaction
 * and sizes it against viewWidth.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.R
import com.zomato.ui.lib.organisms.snippets.imagetext.type42.ImageTextSnippetDataType42
import com.zomato.ui.lib.organisms.snippets.imagetext.type42.ImageTextSnippetInteraction
import com.zomato.ui.lib.organisms.snippets.imagetext.type42.ZImageTextSnippetType42
import com.zomato.ui.lib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewWidthRenderer
import com.zomato.ui.lib.utils.setItemLayoutParams

/**
 * One interaction object is shared by all type-42 snippets this renderer creates. viewType falls
 * back to 1 when the caller omits it.
 */
class ImageTextSnippetType42ViewRenderer(
        private val interaction: ImageTextSnippetInteraction,
        viewType: Int = 1) : ViewWidthRenderer<ImageTextSnippetDataType42>(ImageTextSnippetDataType42::class.java, viewType) {

    override fun createViewHolder(parent: ViewGroup): DataViewHolder<ImageTextSnippetDataType42> = createSnippetHolder(parent)

    fun createSnippetHolder(parent: ViewGroup): DataViewHolder<ImageTextSnippetDataType42> {
        val imageTextSnippetType42 = ZImageTextSnippetType42(parent.context, interaction = interaction)
        // setItemLayoutParams receives the type-42 items_per_screen dimen and the base renderer's
        // viewWidth to size the item.
        imageTextSnippetType42.setItemLayoutParams(R.dimen.items_per_screen_image_text_type_42, viewWidth)
        // The snippet fills both holder constructor slots.
        return DataViewHolder(imageTextSnippetType42, imageTextSnippetType42)
    }
}

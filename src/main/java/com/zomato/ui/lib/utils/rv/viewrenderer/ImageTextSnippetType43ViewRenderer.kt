/*
 * Produces holders for ImageTextSnippetDataType43 data. createViewHolder forwards to
 * createSnippetHolder, which constructs a ZImageTextSnippetType43 bound to the shared
 * ImageTextInteraction and sizes it from viewWidth.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.R
import com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextInteraction
import com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextSnippetDataType43
import com.zomato.ui.lib.organisms.snippets.imagetext.type43.ZImageTextSnippetType43
import com.zomato.ui.lib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewWidthRenderer
import com.zomato.ui.lib.utils.setItemLayoutParams

/**
 * The ImageTextInteraction is held once and handed to each snippet, so all type-43 rows report to
 * the same listener. viewType defaults to 1.
 */
class ImageTextSnippetType43ViewRenderer(
        private val interaction: ImageTextInteraction,
        viewType: Int = 1) : ViewWidthRenderer<ImageTextSnippetDataType43>(
        ImageTextSnippetDataType43::class.java, viewType) {

    override fun createViewHolder(parent: ViewGroup): DataViewHolder<ImageTextSnippetDataType43> = createSnippetHolder(parent)

    fun createSnippetHolder(parent: ViewGroup): DataViewHolder<ImageTextSnippetDataType43> {
        val imageTextSnippetType43 = ZImageTextSnippetType43(parent.context, interaction = interaction)
        // The width depends on viewWidth from ViewWidthRenderer and on the type-43
        // items_per_screen dimen passed to setItemLayoutParams.
        imageTextSnippetType43.setItemLayoutParams(R.dimen.items_per_screen_image_text_type_43, viewWidth)
        return DataViewHolder(imageTextSnippetType43, imageTextSnippetType43)
    }
}

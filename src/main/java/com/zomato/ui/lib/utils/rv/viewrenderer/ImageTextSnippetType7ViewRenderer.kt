/*
 * Provides holders for ImageTextSnippetDataType7 items. createViewHolder delegates to
 * createSnippetHolder, which makes a ZImageTextSnippetType7 tied to the renderer's
 * InteractionListener and sizes it with viewWidth.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.R
import com.zomato.ui.lib.organisms.snippets.imagetext.type7.ImageTextSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.imagetext.type7.InteractionListener
import com.zomato.ui.lib.organisms.snippets.imagetext.type7.ZImageTextSnippetType7
import com.zomato.ui.lib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewWidthRenderer
import com.zomato.ui.lib.utils.setItemLayoutParams

/**
 * One InteractionListener is stored and passed to every type-7 snippet. viewType defaults to 1 and
 * is forwarded to ViewWidthRenderer.
 */
class ImageTextSnippetType7ViewRenderer(
        private val interaction: InteractionListener,
        viewType: Int = 1) : ViewWidthRenderer<ImageTextSnippetDataType7>(ImageTextSnippetDataType7::class.java, viewType) {

    override fun createViewHolder(parent: ViewGroup): DataViewHolder<ImageTextSnippetDataType7> = createSnippetHolder(parent)

    fun createSnippetHolder(parent: ViewGroup): DataViewHolder<ImageTextSnippetDataType7> {
        val imageTextSnippetType7 = ZImageTextSnippetType7(parent.context, interaction = interaction)
        // The width comes from setItemLayoutParams, which is given a dimen resource and the base
        // renderer's viewWidth.
        imageTextSnippetType7.setItemLayoutParams(R.dimen.items_per_screen_image_text_type_5, viewWidth)
        return DataViewHolder(imageTextSnippetType7, imageTextSnippetType7)
    }
}

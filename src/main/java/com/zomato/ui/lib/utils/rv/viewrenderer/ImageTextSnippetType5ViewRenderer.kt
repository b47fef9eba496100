/*
 * Creates holders for ImageTextSnippetDataType5 items. Each holder wraps a new
 * ZImageTextSnippetType5 that receives the renderer's Interaction and is sized through
 * setItemLayoutParams using viewWidth.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.R
import com.zomato.ui.lib.organisms.snippets.imagetext.type5.ImageTextSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.type5.Interaction
import com.zomato.ui.lib.organisms.snippets.imagetext.type5.ZImageTextSnippetType5
import com.zomato.ui.lib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewWidthRenderer
import com.zomato.ui.lib.utils.setItemLayoutParams

/**
 * All type-5 snippets made here share one Interaction instance. The viewType argument defaults to
 * 1 and only feeds the base renderer.
 */
class ImageTextSnippetType5ViewRenderer(
    private val interaction: Interaction,
    viewType: Int = 1
) : ViewWidthRenderer<ImageTextSnippetDataType5>(ImageTextSnippetDataType5::class.java, viewType) {

    override fun createViewHolder(parent: ViewGroup): DataViewHolder<ImageTextSnippetDataType5> = createSnippetHolder(parent)

    fun createSnippetHolder(parent: ViewGroup): DataViewHolder<ImageTextSnippetDataType5> {
        val imageTextSnippetType5 = ZImageTextSnippetType5(parent.context, interaction = interaction)
        // viewWidth is passed by name as the width argument, together with the type-5
        // items_per_screen dimen.
        imageTextSnippetType5.setItemLayoutParams(R.dimen.items_per_screen_image_text_type_5, width = viewWidth)
        return DataViewHolder(imageTextSnippetType5, imageTextSnippetType5)
    }
}

/*
 * Creates type 17 image-text snippets for a list, sized from a dimension resource and a span
 * count. The constructor passes spannerCount up as viewWidth. createSnippet later gives that same
 * viewWidth to setItemLayoutParams together with the type 17 items-per-screen dimension.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.R
import com.zomato.ui.lib.organisms.snippets.imagetext.type17.ImageTextSnippetDataType17
import com.zomato.ui.lib.organisms.snippets.imagetext.type17.ImageTextSnippetInteraction
import com.zomato.ui.lib.organisms.snippets.imagetext.type17.ZImageTextSnippetType17
import com.zomato.ui.lib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewWidthRenderer
import com.zomato.ui.lib.utils.setItemLayoutParams

/**
 * spannerCount defaults to 1 when a caller omits it, so viewWidth is 1 in that case.
 */
class ImageTextSnippetType17Renderer(
    private val interaction: ImageTextSnippetInteraction,
    spannerCount: Int = 1
) : ViewWidthRenderer<ImageTextSnippetDataType17>(
    ImageTextSnippetDataType17::class.java,
    viewWidth = spannerCount
) {

    override fun createViewHolder(parent: ViewGroup): DataViewHolder<ImageTextSnippetDataType17> {
        return createSnippet(parent)
    }

    /**
     * Layout params are applied before wrapping, and the snippet fills both DataViewHolder
     * arguments.
     */
    fun createSnippet(parent: ViewGroup): DataViewHolder<ImageTextSnippetDataType17> {
        val context = parent.context
        val snippet = ZImageTextSnippetType17(context, interaction = interaction)

        snippet.setItemLayoutParams(R.dimen.items_per_screen_image_text_type_17, viewWidth)
        return DataViewHolder(snippet, snippet)
    }
}
